// Stand-in for the iControl host's video line delayer feature: only the members the card code calls.
package com.briberia.feature.videolinedelayer;

/** The line delayer settings the card holds, and the message that sets them. */
public class VideoLineDelayer implements Cloneable {
    private int inputWindow;
    private int outputOffset;
    private int outputCompensation;
    private byte[] densiteMsg;

    public int getInputWindow() { return inputWindow; }

    public void setInputWindow(int inputWindow) { this.inputWindow = inputWindow; }

    public int getOutputOffset() { return outputOffset; }

    public void setOutputOffset(int outputOffset) { this.outputOffset = outputOffset; }

    public int getOutputCompensation() { return outputCompensation; }

    public void setOutputCompensation(int outputCompensation) { this.outputCompensation = outputCompensation; }

    public byte[] getDensiteMsg() { return densiteMsg; }

    public void setDensiteMsg(byte[] densiteMsg) { this.densiteMsg = densiteMsg; }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VideoLineDelayer)) {
            return false;
        }
        VideoLineDelayer v = (VideoLineDelayer) o;
        return inputWindow == v.inputWindow && outputOffset == v.outputOffset && outputCompensation == v.outputCompensation;
    }

    @Override
    public int hashCode() {
        return (inputWindow * 31 + outputOffset) * 31 + outputCompensation;
    }
}
