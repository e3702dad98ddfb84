/*
 * Builds a deduplicated word array for a local lexicon from a ContentQueryBase source and fills
 * lookup maps from the same data. collectWords first calls reset, then walks the source's phrase
 * map and entry list, copying phrases into phraseMap and spellings into spellMap under suffixed
 * keys. Phrases containing \0 are also indexed by their space-substituted form, and the final
 * array is kept in words.
 */
package app.speech;

import android.content.Context;

import com.iflytek.cloud.thirdparty.LexiconEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 从数据源收集本地词典词条
 */
public class LexiconBuilder {

    public String[] words = null;

    public String[] cachedWords = null;

    public ContentQueryBase source;

    public HashMap<String, String> phraseMap = new HashMap<String, String>();

    public HashMap<String, String> spellMap = new HashMap<String, String>();

    public List<LexiconEntry> entries = new ArrayList<LexiconEntry>();

    public HashMap<String, String> unescapedMap = new HashMap<String, String>();

    public Context context;

    public LexiconBuilder(Context context, ContentQueryBase source) {
        this.source = source;
        this.context = context;
    }

    /**
     * 汇总词组和词条，返回去重后的词语数组
     */
    public String[] collectWords() {

        // Clears the maps and entries filled by the previous call, so keys and entries from an
        // earlier source do not linger.
        reset();

        List<String> tempWords = new ArrayList<String>();

        HashMap<String, String> tempPhraseMap = source.getPhraseMap();
        List<LexiconEntry> tempEntries = source.getEntries();
        Iterator<String> phraseIterator = tempPhraseMap.keySet().iterator();
        while (phraseIterator.hasNext()) {
            String key = phraseIterator.next();
            String phrase = tempPhraseMap.get(key);
            // Phrase-map keys get a "p" suffix and entry ids an "s" suffix, so key "7" from the
            // phrase map and id "7" from an entry are stored as "7p" and "7s" without overwriting
            // each other.
            phraseMap.put(key + "p", phrase);
            tempWords.add(phrase);
            // 记录以空格替换 \0 后的形式与原词的对应关系
            if (phrase.contains("\0")) {
                String unescaped = phrase.replace("\0", " ");
                // For example "a\0b" is stored under "a b"; if two phrases map to the same spaced
                // text, the later one wins.
                unescapedMap.put(unescaped, phrase);
            }
        }
        for (LexiconEntry entry : tempEntries) {
            String id = entry.getId();
            String spell = entry.getSpell();
            String phrase = entry.getPhrase();
            spellMap.put(id + "s", spell);
            // The entry's phrase shares the "s" key with its spelling in spellMap, so one id looks
            // up both.
            phraseMap.put(id + "s", phrase);
            tempWords.add(phrase);
            if (phrase.contains("\0")) {
                String unescaped = phrase.replace("\0", " ");
                unescapedMap.put(unescaped, phrase);
            }
            entries.add(entry);
        }

        // Drops phrases repeated across both sources; array order follows the set's iteration, not
        // the order added.
        Set<String> set = new HashSet<String>(tempWords);
        words = set.toArray(new String[set.size()]);

        return words;
    }

    /**
     * Non-empty collections are replaced with new ones rather than cleared, so references read
     * earlier from these public fields keep their old contents.
     */
    public final void reset() {

        if (spellMap.size() > 0) {
            spellMap = null;
            spellMap = new HashMap<String, String>();
        }
        if (unescapedMap.size() > 0) {
            unescapedMap = null;
            unescapedMap = new HashMap<String, String>();
        }
        if (phraseMap.size() > 0) {
            phraseMap = null;
            phraseMap = new HashMap<String, String>();
        }
        if (null != words && words.length > 0) {
            words = null;
        }
        if (entries.size() > 0) {
            entries = new ArrayList<LexiconEntry>();
        }
    }
}
