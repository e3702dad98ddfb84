/*
 * Decodes a small trie split over two chunks with PublicSuffixParser.parseChunks. It checks that
 * the result maps each suffix to its registry or private type.
 */
package app.publicsuffix;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import org.junit.Test;

public class PublicSuffixParserTest {
    @Test
    public void encodedTrieDecodesToSuffixesAndTheirTypes() {
        // "uk" with the children "co.uk" (registry) and "net.uk" (private); "com" is no suffix
        // itself, only its child "example.com" is. Labels are written reversed.
        ImmutableMap<String, PublicSuffixType> suffixes =
                PublicSuffixParser.parseChunks("ku!.oc?.ten,?", "moc&.elpmaxe??");

        assertEquals(ImmutableMap.of(
                "uk", PublicSuffixType.REGISTRY,
                "co.uk", PublicSuffixType.REGISTRY,
                "net.uk", PublicSuffixType.PRIVATE,
                "example.com", PublicSuffixType.REGISTRY), suffixes);
    }
}
