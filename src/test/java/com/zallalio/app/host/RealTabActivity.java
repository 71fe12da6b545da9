package com.zallalio.app.host;

import android.app.Activity;
import android.app.TabActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Lets the real TabActivity and ActivityGroup code run (Robolectric's shadows give a detached
 * TabHost and no child activities), so the tab shell works from its own layout.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {

    @RealObject
    private TabActivity realActivity;

    @Implementation
    @Override
    protected Activity getCurrentActivity() {
        return realActivity.getLocalActivityManager().getCurrentActivity();
    }
}
