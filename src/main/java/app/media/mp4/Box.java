/*
 * Holds a box header, a size plus a type, either copied or parsed from a reader. The reader
 * constructor treats layout 1 one way and any other value another way. In both layouts a size of 1
 * pulls a 64-bit size and a size of 0 becomes -1.
 */
package app.media.mp4;

import java.io.IOException;

import reader.ByteReaderBase;
import source.Source;

public class Box {
    public final Object type;
    public long size;

    /**
     * Copies size and type, casting type to String, so copying a Box whose type is a Source throws
     * ClassCastException.
     */
    public Box(Box other) {
        this.size = other.size;
        this.type = (String) other.type;
    }

    public Box(Box other, boolean flag) {
        this.size = other.size;
        this.type = (String) other.type;
    }

    public Box(Source type) {
        this.size = 0;
        this.type = type;
    }

    public Box(ByteReaderBase byteReaderBase, int layout) throws IOException {
        switch (layout) {
            case 1: {
                long s = byteReaderBase.readUInt32();
                this.size = s;
                String type = byteReaderBase.readString(4);
                this.type = type;
                long largeSize;
                // a size of 1 means a 64-bit size follows, 0 means the box runs to the end
                if (s == 1) {
                    largeSize = byteReaderBase.readInt64();
                    this.size = largeSize;
                } else if (s == 0) {
                    largeSize = -1;
                    this.size = largeSize;
                }
                // Only layout 1 consumes the 16-character extended type of a uuid box.
                if (type.equals("uuid")) {
                    byteReaderBase.readString(16);
                }
                break;
            }
            default: {
                // a leading zero word is skipped and the size read again
                if ((this.size = byteReaderBase.readUInt32()) == 0) {
                    this.size = byteReaderBase.readUInt32();
                }
                this.type = byteReaderBase.readString(4);
                long s = this.size;
                long largeSize;
                // For example, words 0 then 24 give size 24 and return early, while 0 then 0 give
                // size -1.
                if (s == 1) {
                    largeSize = byteReaderBase.readInt64();
                } else if (s == 0) {
                    largeSize = -1;
                } else {
                    return;
                }
                this.size = largeSize;
                break;
            }
        }
    }
}
