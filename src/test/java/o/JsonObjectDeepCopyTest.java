package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

/** o.JsonObject stands on gson's JsonElement; its deep copy must not share nested objects. */
public class JsonObjectDeepCopyTest {
    @Test
    public void deepCopyDoesNotShareNestedMembers() {
        JsonObject inner = new JsonObject();
        inner.addProperty("name", "Main hall");
        JsonObject outer = new JsonObject();
        outer.add("room", inner);
        outer.addProperty("seats", 120);

        JsonObject copy = outer.deepCopy();
        inner.addProperty("name", "Side room");
        outer.remove("seats");

        assertNotSame(outer.getAsJsonObject("room"), copy.getAsJsonObject("room"));
        assertEquals("Main hall", copy.getAsJsonObject("room").getAsJsonPrimitive("name").getAsString());
        assertEquals(120, copy.getAsJsonPrimitive("seats").getAsInt());
    }
}
