/*
 * Tinker entry application. The constructor names BaseApplication as the real application class
 * and TinkerLoader as the loader.
 */
package com.dd2007.app.jzgj.base;

import com.tencent.tinker.loader.app.TinkerApplication;

public class DDApplication extends TinkerApplication {
    public DDApplication () {
        super(7, "com.dd2007.app.jzgj.base.BaseApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
