package com.lornelio.xbase.badge;

import android.view.View;

/**
 * A number badge on the top-right corner of a view (see QBadgeView). The setters return the
 * badge so they can be chained.
 */
public interface Badge {

    /** A number above 0 shows it (above 99 as "99+"), 0 hides the badge, below 0 shows a dot. */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Moves the badge in from the target's top-right corner. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge bindTarget(View targetView);

    View getTargetView();

    void hide(boolean animate);
}
