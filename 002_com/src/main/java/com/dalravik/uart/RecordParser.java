package com.dalravik.uart;

public class RecordParser extends StatusRecord {

    private byte[] data;
    
    public RecordParser() {
    }

    public RecordParser(byte[] d) {
        super(d);
    }

    @Override
    public void parse(byte[] data, int start, int len) {
        if (data == null) return;
        // A record needs at least 136 bytes: payload at offsets 4–131 and status bytes at 133–135.
        // Bad input returns silently and keeps previous values.
        if (start < 0 || len < (8 + 128)) return;
        if ((start + len) > data.length) return;

        // 加载数据
        this.data = new byte[128];
        //         源 源起始位置 目的地  目的地起始位置  copy的长度
        System.arraycopy(data, start + 4, this.data, 0, this.data.length);

        // 解析全局状态
        globalStatus = data[start + 133] & 0xFF;
        
        // 解析串口状态
        if ((data[start + 134] & 0x80) != 0) {
            serialStatus = 79;
            serialCode = data[start + 134] & 0xFF;
        } else {
            serialStatus = data[start + 134] & 0xFF;
            serialCode = 0;
        }

        // 解析超声状态
        if ((data[start + 135] & 0x80) != 0) {
            ultrasonicStatus = 40;
            ultrasonicCode = data[start + 135] & 0xFF;
        } else {
            ultrasonicStatus = data[start + 135] & 0xFF;
            ultrasonicCode = 0;
        }
    }
}
