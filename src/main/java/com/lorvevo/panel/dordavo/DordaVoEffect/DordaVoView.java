/*
 * Draws a lighting border on a view sized to the screen at construction, driven by a ValueAnimator
 * that the caller supplies and that this view both listens to and reconfigures. startLighting
 * loads colours, speed, stroke and corner radius from shared preferences. It uses the music keys
 * when music is playing or under test and the edge keys otherwise, then sizes the animator through
 * updateAnimator and starts it. On each frame, onAnimationUpdate rebuilds either a moving gradient
 * (style 1) or a coloured stroke on the background drawable (any other style) and invalidates.
 * onDraw then paints the rounded rectangles. Detaching cancels the animator and hides the view.
 */
package com.lorvevo.panel.dordavo.DordaVoEffect;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.lorvevo.panel.dordavo.R;

import app.dordavo.util.DordaVoUtils;

import compat.ColorCompat;

import app.pager.DordaVoPrefs;

import graphics.ColorAlphaUtil;

public class DordaVoView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Static, so one buffer is shared by every instance. onAnimationUpdate replaces it with a new
     * array on each mixed-colour frame of the non-gradient style, then fills in hue, saturation
     * and value.
     */
    public static float[] hsvBuffer;

    /**
     * Style 1 draws a moving gradient stroke in onDraw and uses a 2000 ms base interval. Any other
     * value animates the background drawable's stroke colour, with a 1000 ms base.
     */
    public int lightingType;
    /**
     * Alpha from 0 to 255, applied to the lighting colours through ColorAlphaUtil.withAlpha.
     */
    public int alphaColor;
    public int speed;
    public int duration;
    public int strokeThickness;
    public LinearGradient gradient;
    /**
     * Corner radius in pixels once startLighting has multiplied the stored value by 6. It also
     * sets how many outer rings onDraw adds.
     */
    public float radius;
    /**
     * Only style 1 reads its thickness from preferences; other styles use 1. A value of 0 makes
     * updateAnimator skip configuring the animator.
     */
    public float strokeWidth;
    public int lightingColor;
    public int secondColor;
    public boolean mixedColor;
    public int[] gradientColors;
    /**
     * Fallback gradient colours, kept when ColorAlphaUtil.withAlpha throws while the real ones are
     * being built.
     */
    public final int[] defaultColors;
    /**
     * Stop offsets for the four gradient colours; LinearGradient needs as many positions as
     * colours.
     */
    public final float[] gradientPositions = {0.0f, 0.4f, 0.8f, 1.0f};
    public boolean playMusic = false;
    public boolean testMusic = false;
    public boolean isComming = false;
    public boolean isCommingContact = false;
    public final ValueAnimator animator;
    public final Context context;
    public final Paint paint;
    public final GradientDrawable borderDrawable;

    /**
     * The caller owns the animator. This view adds itself as update listener and attaches the
     * given lifecycle listener, so both fire for every run that startLighting starts.
     */
    public DordaVoView(Context context, AnimatorListenerAdapter animatorListenerAdapter, ValueAnimator valueAnimator) {
        super(context, null);
        this.defaultColors = new int[]{Color.RED, Color.RED, Color.BLACK, Color.RED};
        this.animator = valueAnimator;
        this.context = context;
        paint = new Paint();
        this.borderDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.background_border);
        int[] screenSize = DordaVoUtils.getScreenSize(getContext());
        // A later layout pass calls onMeasure and replaces this size, so getMeasuredWidth and
        // getMeasuredHeight in onDraw follow the layout once the view has been measured.
        setMeasuredDimension(screenSize[0], screenSize[1]);
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(animatorListenerAdapter);
        // The stroke style makes drawRoundRect paint only outlines. This class sets no other
        // colour; onDraw only swaps the shader and the width.
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setTestMusic(boolean testMusic) {
        this.testMusic = testMusic;
    }

    public void setPlayMusic(boolean playMusic) {
        this.playMusic = playMusic;
    }

    public void setIsComming(boolean isComming) {
        this.isComming = isComming;
    }

    public void setIsCommingContact(boolean isCommingContact) {
        this.isCommingContact = isCommingContact;
    }

    public final void updateAnimator() {
        // Cycle length in ms is the base (2000 for style 1, 1000 otherwise) minus speed, made
        // positive. For style 2, speed 300 gives 700 and speed 1200 gives 200.
        int interval = Math.abs(this.lightingType == 1 ? 2000 - this.speed : 1000 - this.speed);
        // Any of these zeros leaves the animator's previous duration and repeat count in place and
        // skips the redraw.
        if (this.speed == 0 || interval == 0 || this.strokeWidth == 0.0f) {
            return;
        }
        // Number of cycles that fit in the total duration, at least one: 5000 ms over 1500 ms
        // gives 3, that is the first cycle and 2 repeats.
        int repeatCount = Math.max(1, this.duration / interval) - 1;
        this.animator.setDuration(interval);
        // Music and incoming events repeat until cancelled, a music test runs a fixed number of times
        this.animator.setRepeatCount((this.playMusic || this.isComming) ? ValueAnimator.INFINITE : (this.testMusic ? 5 : repeatCount));
        invalidate();
    }

    public void setTime(int duration) {
        this.duration = duration;
        updateAnimator();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setAlphaColor(int alphaColor) {
        this.alphaColor = alphaColor;
        invalidate();
    }

    public void setLightingColor(int lightingColor) {
        this.lightingColor = lightingColor;
        invalidate();
    }

    public void setMixedColor(boolean mixedColor) {
        this.mixedColor = mixedColor;
        invalidate();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        updateAnimator();
    }

    public final void startLighting() {
        setVisibility(View.VISIBLE);
        if (this.testMusic || this.playMusic) {
            // The music branch loads no duration. With testMusic or playMusic set, updateAnimator
            // picks an endless or five-fold repeat instead of the duration-based count.
            this.lightingColor = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_music_color", -19910);
            this.secondColor = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_music_color_2", -45129);
            this.alphaColor = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_music_opacity", 255);
            this.speed = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_music_speed", 300);
            this.mixedColor = DordaVoPrefs.getInstance(this.context).sharedPreferences.getBoolean("key_music_mix_color", true);
            this.radius = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_music_round_radius", 10);
            // lightingType is assigned inside the condition, so the music style is stored before
            // the thickness is chosen from it.
            this.strokeWidth = ((this.lightingType = DordaVoPrefs.getInstance(this.context).getMusicType()) == 1) ? DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_music_thick", 20) : 1.0f;
        } else {
            // A call from a contact uses its own colour key; all other edge settings are shared.
            this.lightingColor = this.isCommingContact ? DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_edge_contact_color", Color.GREEN) : DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_edge_color", -19910);
            this.secondColor = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_edge_color_2", Color.RED);
            this.alphaColor = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_edge_alpha_color", 200);
            this.speed = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_edge_speed", 500);
            this.duration = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_edge_duration", 5000);
            this.mixedColor = DordaVoPrefs.getInstance(this.context).sharedPreferences.getBoolean("key_edge_mix_color", false);
            this.radius = DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_edge_radius_round", 10);
            this.lightingType = DordaVoPrefs.getInstance(this.context).getDordaVoType();
            this.strokeWidth = (this.lightingType == 1) ? DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_edge_thick", 20) : 1.0f;
        }

        // Scales the stored radius to pixels: the default 10 becomes 60. Every call reloads it
        // from preferences first, so the factor does not compound.
        this.radius *= 6.0f;
        // Must run before start so that the new duration and repeat count apply to this run.
        updateAnimator();
        this.animator.start();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.lightingType == 1) {
            // The animated value is cast to Float, so in style 1 the animator must produce float
            // values.
            Object animatedValue = valueAnimator.getAnimatedValue();
            float width = getWidth();
            float height = getHeight();
            // Truncates progress to three decimals: 0.12345 becomes 0.123.
            float progress = (int) ((Float) animatedValue * 1000.0f) / 1000.0f;
            // Shift the gradient along the diagonal by the animation progress
            float offsetX = width * progress;
            float offsetY = height * progress;
            // If withAlpha throws partway through, the partly filled array is dropped and these
            // red and black defaults are used instead.
            int[] colors = this.defaultColors;
            if (this.mixedColor) {
                // The third stop, at 0.8 along the gradient, carries the second colour at alpha
                // 160 when mixing is on. Otherwise it carries a dark band at alpha 130.
                int[] mixed = new int[4];
                try {
                    mixed[0] = ColorAlphaUtil.withAlpha(this.lightingColor, this.alphaColor);
                    mixed[1] = ColorAlphaUtil.withAlpha(this.lightingColor, this.alphaColor);
                    mixed[2] = ColorAlphaUtil.withAlpha(this.secondColor, 160);
                    mixed[3] = ColorAlphaUtil.withAlpha(this.lightingColor, this.alphaColor);
                    colors = mixed;
                } catch (IllegalArgumentException unused) {
                }
            } else {
                int[] single = new int[4];
                try {
                    single[0] = ColorAlphaUtil.withAlpha(this.lightingColor, this.alphaColor);
                    single[1] = ColorAlphaUtil.withAlpha(this.lightingColor, this.alphaColor);
                    single[2] = ColorAlphaUtil.withAlpha(Color.BLACK, 130);
                    single[3] = ColorAlphaUtil.withAlpha(this.lightingColor, this.alphaColor);
                    colors = single;
                } catch (IllegalArgumentException unused) {
                }
            }
            this.gradientColors = colors;
            // REPEAT tiling lets the shifted gradient wrap, so the pattern still covers the view
            // as the offset grows towards a full width and height.
            this.gradient = new LinearGradient(offsetX, offsetY, width + offsetX, height + offsetY, this.gradientColors, this.gradientPositions, Shader.TileMode.REPEAT);
        } else {
            // Thickness is read from preferences on every frame, so a changed value shows on the
            // next update.
            this.strokeThickness = ((this.testMusic || this.playMusic) ? DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_music_thick", 20) : DordaVoPrefs.getInstance(this.context).sharedPreferences.getInt("key_current_edge_thick", 20));
            int color;
            if (this.mixedColor) {
                // Cycle the hue with the animation
                hsvBuffer = new float[3];
                // Hue sweeps from 0 to 300 degrees over one cycle at full saturation and value;
                // fraction 0.5 gives hue 150.
                hsvBuffer[0] = valueAnimator.getAnimatedFraction() * 300.0f;
                hsvBuffer[1] = 1.0f;
                hsvBuffer[2] = 1.0f;
                color = Color.HSVToColor(hsvBuffer);
            } else {
                // Blend the lighting color towards the dark target color
                int target = ColorCompat.getColor(this.context, R.color.black_75);
                // Linear blend: at fraction 0.25, each channel is 75 percent lighting colour and
                // 25 percent target.
                float fraction = valueAnimator.getAnimatedFraction();
                float inverse = 1.0f - fraction;
                color = Color.rgb(
                        (int) (Color.red(this.lightingColor) * inverse + Color.red(target) * fraction),
                        (int) (Color.green(this.lightingColor) * inverse + Color.green(target) * fraction),
                        (int) (Color.blue(this.lightingColor) * inverse + Color.blue(target) * fraction));
            }
            try {
                // If this fails, the colour keeps the full alpha that Color.rgb and HSVToColor
                // produce.
                color = ColorAlphaUtil.withAlpha(color, this.alphaColor);
            } catch (IllegalArgumentException unused) {
            }
            // The same drawable instance is re-stroked and set as the background on every frame.
            GradientDrawable drawable = this.borderDrawable;
            drawable.setStroke(strokeThickness, color);
            drawable.setShape(GradientDrawable.RECTANGLE);
            setBackground(drawable);
        }
        // Both paths invalidate, so onDraw runs with the new shader or background.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only style 1 draws a thicker, shaded first stroke. Other styles draw with the paint as
        // it stands and get their colour from the background drawable.
        if (lightingType == 1) {
            paint.setStrokeWidth(strokeWidth * 1.5f);
            paint.setShader(gradient);
        }
        RectF rectF = new RectF();
        rectF.set(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Reset so the outer rings below draw in the plain paint colour at the normal width.
        if (lightingType == 1) {
            paint.setStrokeWidth(strokeWidth);
            paint.setShader(null);
        }
        // Rings step outward by half a stroke each. Radius 60 gives 40 steps, so rings 1 to 39 are
        // drawn, from 10 to 390 pixels out for a 20-pixel stroke.
        float halfStroke = strokeWidth / 2.0f;
        int steps = (int) (radius / 1.5f);
        for (int step = 1; step < steps; step++) {
            float outset = ((float) step) * halfStroke;
            // Each ring starts at negative coordinates, so its straight sides lie at or past the
            // view's edges, while its corners keep the same radius and curve back into the view.
            rectF.set(-outset, -outset, ((float) getMeasuredWidth()) + outset, ((float) getMeasuredHeight()) + outset);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Checks for a null animator passed to the constructor. Cancelling stops the update
        // callbacks for a view that is leaving the window.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            setVisibility(View.GONE);
        }
        super.onDetachedFromWindow();
    }
}
