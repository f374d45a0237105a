/*
 * Checks that the text helpers tell null, empty and whitespace-only input from real text, that a
 * null list counts as empty, and that the @Permissions names are read back by reflection.
 */
package ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import permission.Permissions;

/** The checks AllActiviteActivity and PartnerPageV2Presenter branch on, and the @Permissions the aspect reads. */
public class TextExtTest {
    /**
     * The test reads these names back in this order, so index 1 must stay RECORD_AUDIO.
     */
    @Permissions({"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
    public void guarded() {}

    @Test
    public void textAndListChecksAndPermissionsAnnotation() throws Exception {
        // Whitespace alone is not text for hasText, yet a single space still passes
        // isNotNullOrEmpty.
        assertFalse(TextExtKt.hasText(" \t"));
        assertFalse(TextExtKt.hasText(null));
        assertTrue(TextExtKt.hasText("雪"));
        assertTrue(TextExtKt.isNotNullOrEmpty(" "));
        assertFalse(TextExtKt.isNotNullOrEmpty(""));
        assertTrue(TextExtKt.isEmptyList(null));
        assertFalse(TextExtKt.isEmptyList(Collections.singletonList(1)));
        Permissions p = TextExtTest.class.getMethod("guarded").getAnnotation(Permissions.class);
        assertEquals(2, p.value().length);
        assertEquals("android.permission.RECORD_AUDIO", p.value()[1]);
    }
}
