// Stand-in for AutoSize's CustomAdapt (me.jessyan:autosize, not served): a screen says which side and design size it
// is laid out against. Nothing here rescales; the host draws at its own density.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
