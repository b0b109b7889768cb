/*
 * Handles seek bar changes for three screens chosen by mode: the rounded-corner fragment (0), the
 * lighting display activity (1) and the music effect activity (any other value). While a bar is
 * dragged, every mode only records the latest value. On release the value is read again from the
 * released bar, saved to preferences and sent to GalaxyLightingService as an intent. The target is
 * cast to the type its mode implies, so a mismatched pair throws ClassCastException on the first
 * release. One instance can serve several bars on a screen because each save branches on the bar's
 * view id.
 */
package app.dordavo.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.lorvevo.panel.dordavo.Activity.LightingDisplayActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

import app.pager.DordaVoPrefs;
import app.dordavo.util.DordaVoUtils;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    // 0: RoundCornerFragment, 1: LightingDisplayActivity, otherwise: MusicEffectActivity
    public final int mode;
    /**
     * Holds the last value from onProgressChanged, shared by every bar on the target, and is set
     * to the released bar's own value when tracking stops.
     */
    public int progress;
    /**
     * The target is never checked against mode here; only the casts in handleStop and
     * handleProgress tie the two together.
     */
    public final Object target;

    public SeekBarChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
        progress = 0;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        // Every branch does the same thing, and nothing is saved or sent while the thumb moves.
        switch (mode) {
            case 0:
                progress = newProgress;
                return;
            case 1:
                progress = newProgress;
                return;
            default:
                progress = newProgress;
                return;
        }
    }

    private void handleStart(SeekBar seekBar) {
        // no-op for every mode
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            default:
                handleStart(seekBar);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The value is read again from the released bar because progress may hold another bar's
        // last value: if the radius bar last reported 12 and the opacity bar is then released at
        // 200, the save uses 200.
        progress = seekBar.getProgress();
        // Mode 0 goes to handleStop; mode 1 and every other value go to handleProgress, which
        // splits them again by mode.
        switch (mode) {
            case 0:
                handleStop(seekBar);
                return;
            case 1:
                handleProgress(seekBar);
                return;
            default:
                handleProgress(seekBar);
                return;
        }
    }

    /**
     * Saves the released value under the key for the bar's id, then asks GalaxyLightingService to
     * preview it. The setProgress calls pass the value just read from the bar, so they leave the
     * bar where it is.
     */
    private void handleProgress(SeekBar seekBar) {
        if (mode == 1) {
            LightingDisplayActivity lightingDisplayActivity = (LightingDisplayActivity) target;
            seekBar.setProgress(progress);
            // In mode 1 the preview intent is sent whatever the bar id, even for an id that
            // matches no case and therefore saves nothing.
            Intent previewIntent = new Intent(lightingDisplayActivity, GalaxyLightingService.class);
            previewIntent.setAction("action_test_change_edge_color");
            switch (seekBar.getId()) {
                case R.id.seek_edge_round_radius:
                    lightingDisplayActivity.settings.editor.putInt("key_edge_radius_round", progress);
                    lightingDisplayActivity.settings.editor.apply();
                    break;
                case R.id.seek_edge_opacity:
                    // Opacity is stored offset by minAlpha: with a minAlpha of 50 and the bar at
                    // 100, the value 150 is saved.
                    lightingDisplayActivity.settings.editor.putInt("key_current_edge_alpha_color", lightingDisplayActivity.minAlpha + progress);
                    lightingDisplayActivity.settings.editor.apply();
                    break;
                case R.id.seek_duration:
                    lightingDisplayActivity.settings.editor.putInt("key_current_edge_duration", progress);
                    lightingDisplayActivity.settings.editor.apply();
                    break;
                case R.id.seek_thickness:
                    lightingDisplayActivity.settings.editor.putInt("key_current_edge_thick", progress);
                    lightingDisplayActivity.settings.editor.apply();
                    break;
                case R.id.seek_speed:
                    lightingDisplayActivity.settings.editor.putInt("key_current_edge_speed", progress);
                    lightingDisplayActivity.settings.editor.apply();
                    break;
            }
            DordaVoUtils.startDordaVoService(lightingDisplayActivity.getApplicationContext(), previewIntent, false);
            return;
        }
        MusicEffectActivity musicEffectActivity = (MusicEffectActivity) target;
        seekBar.setProgress(progress);
        Intent previewIntent = new Intent(musicEffectActivity, GalaxyLightingService.class);
        previewIntent.setAction("action_test_music_effect");
        previewIntent.putExtra("action_test_music_effect", true);
        switch (seekBar.getId()) {
            case R.id.seek_music_round_radius:
                musicEffectActivity.settings.editor.putInt("key_current_music_round_radius", progress);
                musicEffectActivity.settings.editor.apply();
                break;
            case R.id.seek_music_opacity:
                // Music opacity is offset the same way: with a minOpacity of 40 and the bar at 60,
                // the value 100 is saved.
                musicEffectActivity.settings.editor.putInt("key_current_music_opacity", musicEffectActivity.minOpacity + progress);
                musicEffectActivity.settings.editor.apply();
                break;
            case R.id.seek_music_speed:
                musicEffectActivity.settings.editor.putInt("key_current_music_speed", progress);
                musicEffectActivity.settings.editor.apply();
                break;
            case R.id.seek_music_thickness:
                musicEffectActivity.settings.editor.putInt("key_current_music_thick", progress);
                musicEffectActivity.settings.editor.apply();
                break;
        }
        // When the music effect is off, the value is still saved above, but no preview is started
        // and a toast is shown instead.
        if (!musicEffectActivity.musicEnabled) {
            musicEffectActivity.promptEnableFunction();
        } else {
            DordaVoUtils.startDordaVoService(musicEffectActivity.getApplicationContext(), previewIntent, false);
        }
    }

    /**
     * For the rounded-corner fragment the checks run in order, permission first and then the
     * cached roundEnabled flag. Either failure shows a toast and returns without saving or sending
     * anything, so the bar stays where the user let go while the stored value is unchanged.
     */
    private void handleStop(SeekBar seekBar) {
        RoundCornerFragment roundCornerFragment = (RoundCornerFragment) target;
        if (!DordaVoUtils.canShowDordaVo(roundCornerFragment.context, false)) {
            roundCornerFragment.showPermissionToast();
            return;
        }
        if (!roundCornerFragment.roundEnabled) {
            roundCornerFragment.showEnableFunctionToast();
            return;
        }
        switch (seekBar.getId()) {
            // Screen opacity is saved, and its intent carries no extra, while the other two bars
            // also pass the value in the intent.
            case R.id.seek_screen_color_opacity:
                DordaVoPrefs screenPrefs = DordaVoPrefs.getInstance(roundCornerFragment.context);
                screenPrefs.editor.putInt("key_opacity_screen_round", progress);
                screenPrefs.editor.apply();
                Intent screenIntent = new Intent(roundCornerFragment.context, GalaxyLightingService.class);
                screenIntent.setAction("action_change_screen_round");
                DordaVoUtils.startDordaVoService(roundCornerFragment.context, screenIntent, false);
                break;
            case R.id.seek_round_opacity:
                DordaVoPrefs opacityPrefs = DordaVoPrefs.getInstance(roundCornerFragment.context);
                opacityPrefs.editor.putInt("key_opacity_round", progress);
                opacityPrefs.editor.apply();
                Intent opacityIntent = new Intent(roundCornerFragment.context, GalaxyLightingService.class);
                opacityIntent.setAction("action_change_round_opacity");
                opacityIntent.putExtra("key_opacity_round", progress);
                DordaVoUtils.startDordaVoService(roundCornerFragment.context, opacityIntent, false);
                break;
            // Released at 12 of 30, this branch sets key_radius_round to 12 and sends
            // action_change_round_radius with 12 as its extra.
            case R.id.seek_round_radius:
                DordaVoPrefs radiusPrefs = DordaVoPrefs.getInstance(roundCornerFragment.context);
                radiusPrefs.editor.putInt("key_radius_round", progress);
                radiusPrefs.editor.apply();
                Intent radiusIntent = new Intent(roundCornerFragment.context, GalaxyLightingService.class);
                radiusIntent.setAction("action_change_round_radius");
                radiusIntent.putExtra("key_radius_round", progress);
                DordaVoUtils.startDordaVoService(roundCornerFragment.context, radiusIntent, false);
                break;
        }
        // Reached only after both checks pass; it sets the value that is already on the bar.
        seekBar.setProgress(progress);
    }
}
