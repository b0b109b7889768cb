// Cut from src/main/java/app/dordavo/listener/SettingToggleListener.java: kind 2, Material ChipGroup's
// own check handling (a library internal). Not compiled.

import com.google.android.material.chip.ChipGroup;

            /**
             * With y set, neither the old chip nor x is touched, so nothing reaches b or a.
             */
            case 2:
                // ChipGroup
                ChipGroup chipGroup = (ChipGroup) target;
                // The method returns without any change while chipGroup.y is set.
                if (chipGroup.y) {
                    return;
                } else {
                    int newId = button.getId();
                    if (isChecked) {
                        // x is read before a runs; for example, with x = 5, u set and chip 7
                        // checked, b(5, false) runs and then a(chipGroup, 7).
                        int oldId = chipGroup.x;
                        // The previous chip is unchecked only when x holds an id other than -1 and
                        // other than the new one, and u is set.
                        if (oldId != -1 && oldId != newId && chipGroup.u) {
                            chipGroup.b(oldId, false);
                        }
                        // This runs even when newId already equals x.
                        ChipGroup.a(chipGroup, newId);
                    } else {
                        // When unchecking, -1 is passed on only if this chip matches x; other
                        // chips leave it alone.
                        if (chipGroup.x == newId) {
                            // Unchecking chip 7 while x is 5 skips this call.
                            ChipGroup.a(chipGroup, -1);
                        }
                    }
                }
                /**
                 * Both branches leave the method here.
                 */
                return;

