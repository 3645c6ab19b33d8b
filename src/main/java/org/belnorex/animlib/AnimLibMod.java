package org.belnorex.animlib;

import net.neoforged.fml.common.Mod;

/**
 * AnimLib Mod 主类
 *
 * <p>只通过 @Mod 注解声明模组，不主动注册事件。
 */
@Mod(AnimLibMod.MOD_ID)
public class AnimLibMod {

    public static final String MOD_ID = "animlib";

    /**
     * 是否处于开发模式，默认关闭。
     */
    public static final boolean DEV_MODE = false;

    public AnimLibMod() {
    }
}
