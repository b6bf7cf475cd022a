// Stand-in for RxPermissions (not served by any registry here): asks Android for permissions through a headless fragment and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        Context context = activity != null ? activity : fragment.requireContext();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once every permission is granted (at once when they already are), otherwise false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                // With no permissions the loop never runs, so true is emitted at once;
                // RxPermissions itself throws IllegalArgumentException when request is given no
                // permission.
                boolean all = true;
                for (String permission : permissions) {
                    all &= isGranted(permission);
                }
                if (all) {
                    return Observable.just(true);
                }
                FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
                PermissionsFragment asker = (PermissionsFragment) manager.findFragmentByTag(TAG);
                if (asker == null) {
                    asker = new PermissionsFragment();
                    manager.beginTransaction().add(asker, TAG).commitNowAllowingStateLoss();
                }
                return asker.ask(permissions);
            }
        });
    }

    public static class PermissionsFragment extends Fragment {

        private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        Observable<Boolean> ask(String[] permissions) {
            PublishSubject<Boolean> result = PublishSubject.create();
            int code = nextCode++ & 0xff;
            pending.put(code, result);
            requestPermissions(permissions, code);
            return result;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Boolean> result = pending.get(requestCode);
            if (result == null) {
                return;
            }
            pending.remove(requestCode);
            // an interrupted request comes back with no results: that is a refusal
            boolean all = grantResults.length > 0;
            for (int grant : grantResults) {
                all &= grant == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(all);
            result.onComplete();
        }
    }
}
