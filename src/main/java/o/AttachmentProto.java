/*
 * Holds an upload part of raw bytes and a key, fixed once built through a fluent Builder; the
 * outer classes have private constructors and serve only as namespaces.
 */
package o;

/** The upload message of attachments: a part is its data and the key it is stored under. */
public final class AttachmentProto {
    private AttachmentProto() {
    }

    public static final class Upload {
        private Upload() {
        }

        public static final class Part {
            public final byte[] data;
            public final String key;

            /**
             * Private, so the Builder is the only way to create a part.
             */
            private Part(byte[] data, String key) {
                this.data = data;
                this.key = key;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private byte[] data;
                private String key;

                public Builder setData(byte[] data) {
                    this.data = data;
                    return this;
                }

                public Builder setKey(String key) {
                    this.key = key;
                    return this;
                }

                /**
                 * Fields never set stay null; build does no checks and passes the same array on
                 * without copying it.
                 */
                public Part build() {
                    return new Part(data, key);
                }
            }
        }
    }
}
