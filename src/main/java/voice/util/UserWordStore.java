/*
 * Keeps named lists of words in a hashtable keyed by list name, with no duplicates inside a list,
 * and converts them to and from JSON text. In that text a "userword" array holds objects that each
 * have a "name" and a "words" array. Words arrive through the add methods, which create a list the
 * first time its name is used, or through loadJson, which replaces any list of the same name.
 * toJson writes every list back out, and the default helpers pass the list name "default".
 */
package voice.util;

import android.text.TextUtils;

import com.iflytek.cloud.thirdparty.DebugLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UserWordStore {

    /**
     * Public and shared with callers: getWords returns the stored lists themselves, so any edit
     * made to a returned list changes the store and what toJson writes.
     */
    public Hashtable<String, ArrayList<String>> wordLists = null;
    
    public UserWordStore()
    {
        wordLists = new Hashtable<String,ArrayList<String>>();
    }

    /**
     * An empty or unparsable string leaves the store empty instead of throwing.
     */
    public UserWordStore(String jsonstr) {
        wordLists = new Hashtable<String,ArrayList<String>>();
        loadJson(jsonstr);
    }

    public boolean addDefaultWord(String word) {
        return addWordTo("default", word);
    }

    /**
     * Lists come out in the hashtable's iteration order, which need not match insertion or load
     * order; words inside a list keep their order. Returns null when the map is null or a JSON
     * error occurs.
     */
    public final String toJson()
    {
        try
        {
            if (null == wordLists) {
                DebugLog.debug("mwords is null...");
                return null;
            }
	    	
            JSONObject stJson = new JSONObject();
            JSONArray userwordJsonArr = new JSONArray();
		
            for (Map.Entry<String, ArrayList<String>> entryWordList : wordLists.entrySet()) {
                JSONObject wordListJsonObj = new JSONObject();
				
                JSONArray wordsJsonArray = new JSONArray();
                ArrayList<String> wordArray = entryWordList.getValue();
                for (String word : wordArray) {
                    wordsJsonArray.put( word );
                }
				
                wordListJsonObj.put("words", wordsJsonArray);
                wordListJsonObj.put("name", entryWordList.getKey());
		    
                userwordJsonArr.put(wordListJsonObj);
            }
	    
            stJson.put("userword", userwordJsonArr);
		
            return stJson.toString();		
        } catch (JSONException e) {
        	DebugLog.error(e);
            return null;
        }
    }

    /**
     * Parsing stops at the first malformed entry. The JSONException is only logged, so lists
     * already read stay in the map and later ones are dropped. A list whose name already exists is
     * replaced, not merged.
     */
    public final void loadJson( String jsonstr) {
        try {
            if (TextUtils.isEmpty(jsonstr)) {
                DebugLog.debug("userword is null...");
                return;
            }
			
            JSONObject jsonObj = new JSONObject( new JSONTokener(jsonstr) );
            // A missing "userword" key throws here, before anything is stored.
            JSONArray userWordJsonArray = jsonObj.getJSONArray("userword");
            for (int i = 0; i < userWordJsonArray.length(); i++) {
                JSONObject wordListJsonObj = (JSONObject) userWordJsonArray.get(i);
		    	
                JSONArray wordJsonArray = wordListJsonObj.getJSONArray("words");
                ArrayList<String> wordArrayTemp = new ArrayList<String>();
                for( int j = 0; j < wordJsonArray.length(); j++ )
                {
                    // Non-string entries are kept as their toString text, so a number 5 becomes
                    // the word "5". A repeated word keeps only its first place, so ["a","b","a"]
                    // loads as ["a","b"].
                    String curWord = (wordJsonArray.get(j)).toString();
                    if( !wordArrayTemp.contains( curWord ) ){
                        wordArrayTemp.add(curWord);
                    }
                }
				
                wordLists.put(wordListJsonObj.get("name").toString(), wordArrayTemp);
            }
        } catch (JSONException e) {
        	DebugLog.error(e);
        }
    }

    /**
     * Returns false both for a null list and for a duplicate word, so callers cannot tell the two
     * apart. Matching uses equals, so case matters.
     */
    public final boolean addIfAbsent(ArrayList<String> wordArray, String word) {
        if( wordArray != null && !wordArray.contains(word) ){
            wordArray.add(word);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returning true means only that both lists were non-null, not that any word was added.
     */
    public final boolean addAllIfAbsent(ArrayList<String> dest, ArrayList<String> source) {
        if(dest == null || source == null) {
            return false;
        }
        for (String word : source) {
            addIfAbsent(dest,word);
        }
        return true;
    }
	
    public ArrayList<String> getDefaultWords(){
    	return getWords("default");
    }
    
    /**
     * Returns null, not an empty list, when no list exists.
     */
    public ArrayList<String> getWordListNames()
    {
        if (wordLists == null || wordLists.isEmpty()) {
            return null;
        }
		
        ArrayList<String> wordListNames = new ArrayList<String>();
        for (Object key : wordLists.keySet()) {
            wordListNames.add((String)key);
        }
        return wordListNames;
    }

    public ArrayList<String> getWords(String wordlistName)
    {
        return wordLists.get(wordlistName);
    }

    public boolean hasWordList(String wordlistName)
    {
        return wordLists.containsKey(wordlistName);
    }

    /**
     * Returns true whenever both strings are non-empty, even if the word was already present. A
     * new list is put into the map only after its first word is added.
     */
    public boolean addWordTo(String wordlistName, String word)
    {
        if (TextUtils.isEmpty(wordlistName) || TextUtils.isEmpty(word)) {
            return false;
        }
		
        ArrayList<String> wordArray = getWords(wordlistName);
        if(null != wordArray)
        {
            addIfAbsent(wordArray, word);
        }
        else
        {
            wordArray = new ArrayList<String>();
            addIfAbsent(wordArray, word);
            wordLists.put(wordlistName, wordArray);
        }
		
        return true;
    }

    /**
     * When the name is new, an empty words list still creates an empty named list.
     */
    public boolean addWords(String wordlistName, ArrayList<String> words) {
        if (TextUtils.isEmpty(wordlistName) || null == words) {
            return false;
        }
		
        ArrayList<String> wordArray = getWords(wordlistName);	
        if (wordArray != null) {
            addAllIfAbsent(wordArray, words);
        } else {
            wordArray = new ArrayList<String>();
            addAllIfAbsent(wordArray, words);
            wordLists.put(wordlistName, wordArray);
        }
		
        return true;
    }
	
    public boolean addDefaultWords(ArrayList<String> words){
        return addWords("default", words);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
