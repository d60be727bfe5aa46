/* Stand-in for the vivo push action callback: not the real library. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
