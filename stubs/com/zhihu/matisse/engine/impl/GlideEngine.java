// Stand-in for Matisse (not served by any registry here): the thumbnail engine; the system picker draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
