package app.publicsuffix;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.Deque;

/**
 * Logic to parse the compressed encoded trie of public suffixes.
 */
@GwtCompatible
public final class PublicSuffixParser {

	public static final Joiner joiner = Joiner.on("");

	/**
	 * Reverses character order only; used to undo the per-label reversal of the encoded text.
	 */
	public static CharSequence reverse(CharSequence chars) {
		return new StringBuilder(chars).reverse();
	}

	/**
	 * Maps a node's closing code to its type: '!' and '?' close registry suffixes, ':' and ','
	 * private ones. Guava's own mapping is not visible outside its package.
	 */
	static PublicSuffixType fromCode(char code) {
		return (code == '!' || code == '?') ? PublicSuffixType.REGISTRY : PublicSuffixType.PRIVATE;
	}

	/**
	 * Reads one label ending at the first of & ? ! : , and then its children. Returns the
	 * characters consumed, delimiter included.
	 */
	public static int parseRule(
			Deque<CharSequence> labels,
			CharSequence value,
			int pos,
			ImmutableMap.Builder<String, PublicSuffixType> result) {
		int length = value.length();
		char c = 0;
		int end;
		for (end = pos; end < length; end++) {
			c = value.charAt(end);
			if ((c == '&')
					|| (c == '?')
					|| (c == '!')
					|| (c == ':')
					|| (c == ',')) {
				break;
			}
		}
		// The deque is used as a stack, so joining it puts the newest label first.
		labels.push(reverse(value.subSequence(pos, end)));
		// Only '&' marks a node with no entry of its own.
		if ((c == '!')
				|| (c == '?')
				|| (c == ':')
				|| (c == ',')) {
			String domain = joiner.join(labels);
			// An empty joined name is never added.
			if (domain.length() > 0) {
				result.put(domain, fromCode(c));
			}
		}
		end++;
		// '?' and ',' end a node with no children. Otherwise, children are parsed until one of
		// them closes the group.
		if (c != '?' && c != ',') {
			while (end < length) {
				end += parseRule(labels, value, end, result);
				if (value.charAt(end) == '?'
						|| value.charAt(end) == ',') {
					end++;
					break;
				}
			}
		}
		// Pops this label so siblings and parents see the same stack they were given.
		labels.pop();
		return end - pos;
	}

	@VisibleForTesting
	public static ImmutableMap<String, PublicSuffixType> parse(String encodedTree) {
		ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
		int encodedLen = encodedTree.length();
		int idx = 0;
		while (idx < encodedLen) {
			// Each top-level rule starts with a new, empty label stack.
			idx += parseRule(Queues.newArrayDeque(), encodedTree, idx, builder);
		}

		return builder.buildOrThrow();
	}

	/**
	 * Parses {@link CharSequence}s containing compressed, encoded and
	 * reverse-order-by-component domain names into a {@link ImmutableMap}.
	 *
	 * @param encodedChunks input encoded {@link CharSequence} chunks
	 * @return a new {@link ImmutableMap} containing the decompressed data
	 */
	public static ImmutableMap<String, PublicSuffixType> parseChunks(
			CharSequence... encodedChunks) {
		return parse(joiner.join(encodedChunks));
	}
}
