// Stand-in for Luban (not served by any registry here): told when compressing starts, of each file written, and of failures.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
