/*
 * Collects animation settings in fields and turns them into AnimatedValue entries on one
 * ScreenAnimator. start registers a value from the stored from, to and duration with the bound
 * setter; value registers one from its own arguments while still using the current mode, easing
 * and repeat count. Settings are read at the moment a value is registered, so changes made
 * afterwards only affect later registrations. Each registered value pushes its current number into
 * its setter on every update.
 */
package org.belnorex.animlib.api.builder;

import java.util.function.Consumer;
import java.util.function.Function;

import org.belnorex.animlib.runtime.animation.AnimMode;
import org.belnorex.animlib.runtime.animation.AnimatedValue;
import org.belnorex.animlib.runtime.animation.animation.Easing;
import org.belnorex.animlib.runtime.animator.ScreenAnimator;

/**
 * 流式动画构建器 —— 提供链式 API 来声明和注册动画值。
 *
 * <p>典型用法：
 * <pre>{@code
 * AnimLib.animate(screen)
 *     .from(0).to(1)
 *     .duration(0.4f)
 *     .easeOut()
 *     .bind(v -> this.animAlpha = v)
 *     .start();
 * }</pre>
 *
 * <p>动画值通过 float 类型的 setter 写回。
 */
public class AnimationBuilder {

    /**
     * Every value built here is added to this animator.
     */
    private final ScreenAnimator animator;

    /**
     * Start and end stay 0 until from or to is called.
     */
    private float from;
    private float to;
    private float duration = 1.0f;
    /**
     * Defaults to ONCE; no builder method sets it back once loop or pingPong has been called.
     */
    private AnimMode mode = AnimMode.ONCE;
    private Function<Float, Float> easing = Easing::linear;
    /**
     * Only start uses this setter; value takes its own.
     */
    private Consumer<Float> setter;
    /**
     * Passed unchecked to setRepeatCount of each registered value, so 0 or negative counts reach
     * the animation as they are.
     */
    private int repeatCount = 1;

    public AnimationBuilder(ScreenAnimator animator) {
        this.animator = animator;
    }

    // ── 起止值 ─────────────────────────────────────────────────────────────

    /** 设置起始值 */
    public AnimationBuilder from(float from) {
        this.from = from;
        return this;
    }

    /** 设置结束值 */
    public AnimationBuilder to(float to) {
        this.to = to;
        return this;
    }

    // ── 时长 ─────────────────────────────────────────────────────────────

    /** 设置动画时长（秒），负值按 0 处理 */
    public AnimationBuilder duration(float seconds) {
        // For example -0.5 becomes 0.
        this.duration = Math.max(0f, seconds);
        return this;
    }

    // ── 模式 ─────────────────────────────────────────────────────────────

    /** 设置为循环模式 */
    public AnimationBuilder loop() {
        this.mode = AnimMode.LOOP;
        return this;
    }

    /** 设置为往返模式（PING_PONG） */
    public AnimationBuilder pingPong() {
        this.mode = AnimMode.PING_PONG;
        return this;
    }

    // ── 缓动函数 ────────────────────────────────────────────────────────────

    /** 设置自定义缓动函数，null 时使用线性缓动 */
    public AnimationBuilder easing(Function<Float, Float> easing) {
        this.easing = easing != null ? easing : Easing::linear;
        return this;
    }

    /** EASE_IN_OUT 缓动 */
    public AnimationBuilder easeInOut() { this.easing = Easing::easeInOut; return this; }
    /** EASE_IN 缓动 */
    public AnimationBuilder easeIn() { this.easing = Easing::easeIn; return this; }
    /** EASE_OUT 缓动 */
    public AnimationBuilder easeOut() { this.easing = Easing::easeOut; return this; }
    /** 正弦缓入 */
    public AnimationBuilder sineIn() { this.easing = Easing::sineIn; return this; }
    /** 正弦缓出 */
    public AnimationBuilder sineOut() { this.easing = Easing::sineOut; return this; }
    /** 正弦缓入缓出 */
    public AnimationBuilder sineInOut() { this.easing = Easing::sineInOut; return this; }
    /** 二次缓入 */
    public AnimationBuilder quadIn() { this.easing = Easing::quadIn; return this; }
    /** 二次缓出 */
    public AnimationBuilder quadOut() { this.easing = Easing::quadOut; return this; }
    /** 二次缓入缓出 */
    public AnimationBuilder quadInOut() { this.easing = Easing::quadInOut; return this; }
    /** 三次缓入 */
    public AnimationBuilder cubicIn() { this.easing = Easing::cubicIn; return this; }
    /** 三次缓出 */
    public AnimationBuilder cubicOut() { this.easing = Easing::cubicOut; return this; }
    /** 三次缓入缓出 */
    public AnimationBuilder cubicInOut() { this.easing = Easing::cubicInOut; return this; }
    /** 回弹缓入 */
    public AnimationBuilder backIn() { this.easing = Easing::backIn; return this; }
    /** 回弹缓出 */
    public AnimationBuilder backOut() { this.easing = Easing::backOut; return this; }
    /** 弹性缓出 */
    public AnimationBuilder elasticOut() { this.easing = Easing::elasticOut; return this; }
    /** 反弹缓入 */
    public AnimationBuilder bounceIn() { this.easing = Easing::bounceIn; return this; }
    /** 反弹缓出 */
    public AnimationBuilder bounceOut() { this.easing = Easing::bounceOut; return this; }

    // ── 绑定 ─────────────────────────────────────────────────────────────

    /** 绑定到目标变量的 setter（float 类型） */
    public AnimationBuilder bind(Consumer<Float> setter) {
        // A null setter is accepted here; start rejects it later.
        this.setter = setter;
        return this;
    }

    // ── 重复 ─────────────────────────────────────────────────────────────

    /** 设置重复次数 */
    public AnimationBuilder repeat(int count) {
        this.repeatCount = count;
        return this;
    }

    // ── 启动 ─────────────────────────────────────────────────────────────

    /**
     * 用当前的起止值和时长注册动画到调度器。
     *
     * @throws IllegalStateException 如果未调用 {@link #bind(Consumer)}
     */
    public void start() {
        // Checked first so a missing bind reports as IllegalStateException rather than the
        // IllegalArgumentException thrown in addValue.
        if (setter == null) {
            throw new IllegalStateException(
                "AnimationBuilder.bind(...) must be called before start().");
        }
        // The builder is not reset, so calling start again registers a second identical value.
        addValue(from, to, duration, setter);
    }

    /**
     * 以指定参数创建并注册一个动画值（用于多值同时动画的场景）。
     *
     * @param from     起始值
     * @param to       结束值
     * @param duration 时长（秒）
     * @param setter   setter 消费者
     * @return 返回同一 builder 以便链式调用
     */
    public AnimationBuilder value(float from, float to, float duration, Consumer<Float> setter) {
        // The duration argument is used as given, without the clamp that duration applies.
        addValue(from, to, duration, setter);
        return this;
    }

    /** 注册内部动画值，每次更新后把当前值写回 setter */
    private void addValue(float from, float to, float duration, Consumer<Float> setter) {
        if (setter == null) {
            throw new IllegalArgumentException("Animation setter cannot be null.");
        }
        // mode and easing are read now and handed to the new value, so later builder calls do not
        // change it.
        AnimatedValue val = new AnimatedValue(from, to, duration, mode, easing) {
            @Override
            public void update(float deltaTime) {
                // The super update runs first so get returns the value after this step, not before
                // it.
                super.update(deltaTime);
                setter.accept(get());
            }
        };
        // Repeat count is set on the underlying animation after construction.
        val.getAnimation().setRepeatCount(repeatCount);
        animator.add(val);
    }
}
