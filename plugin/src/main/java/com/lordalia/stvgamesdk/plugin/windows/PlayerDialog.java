/*
 * Only nests a one-method listener interface; the outer class holds nothing else.
 */
package com.lordalia.stvgamesdk.plugin.windows;

public class PlayerDialog {

    public interface VideoCompletionListener {
        void onCompleted();
    }
}
