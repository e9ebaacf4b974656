package o;

import java.io.InputStream;

/** A part of an upload: its content type, its content as a stream, and the part message built from it. */
public interface PartSource {
    String getContentType();

    InputStream openStream();

    AttachmentProto.Upload.Part toPart();
}
