/*
 * Adds a documentId string, with a setter, to AnalyticsProperty.
 */
package common;

public class ShareDocumentProperty extends AnalyticsProperty {
    public String documentId;

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}
