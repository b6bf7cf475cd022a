// Stand-in for the Unity engine's host activity (Unity as a Library, not served by any registry here): a plain activity with an empty frame where the Unity view would be.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class OverrideUnityActivity extends Activity {
    private FrameLayout unityFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        unityFrame = new FrameLayout(this);
        setContentView(unityFrame);
    }

    @Override
    protected void onDestroy() {
        if (UnityPlayer.currentActivity == this) {
            UnityPlayer.currentActivity = null;
        }
        super.onDestroy();
    }

    protected abstract void showMainActivity(String trampoline);

    public FrameLayout getUnityFrameLayout() {
        return unityFrame;
    }

    protected void UnitySendMessage(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
