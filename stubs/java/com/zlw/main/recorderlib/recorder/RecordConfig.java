// Stand-in for RecorderLib (not served): the recording settings' formats.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat { MP3, WAV, PCM }
}
