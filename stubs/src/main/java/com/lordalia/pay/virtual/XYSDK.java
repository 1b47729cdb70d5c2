/* Stand-in for the maker's pay library: billing is not rebuilt, so exit only logs. */
package com.lordalia.pay.virtual;

import com.lordalia.paylib.utils.LOG;

public class XYSDK {

    private static final XYSDK INSTANCE = new XYSDK();

    public static XYSDK getInstance() {
        return INSTANCE;
    }

    public void exit() {
        LOG.i("XYSDK", "exit");
    }
}
