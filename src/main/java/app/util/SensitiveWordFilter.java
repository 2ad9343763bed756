/*
 * Loads a word list from a UTF-8 stream, one word per line, into a nested-map trie in the
 * constructor, and checks text against it. containsSensitiveWord tries every start index and walks
 * the trie until a character has no node.
 */
package app.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

// Words are kept in a character trie; a node's "isEnd" is "1" where a word ends.
public class SensitiveWordFilter {

  public Map trie = null;

  public SensitiveWordFilter(InputStream inputStream) {
    try {
      InputStreamReader read = new InputStreamReader(inputStream,
          "UTF-8");
      // The set drops duplicate lines, so each word is inserted once.
      HashSet<String> keyWordSet = null;
      try {
        keyWordSet = new HashSet<String>();

        BufferedReader bufferedReader = new BufferedReader(read);
        String txt = null;
        while ((txt = bufferedReader.readLine()) != null) {
          keyWordSet.add(txt);
        }
      } catch (Exception e) {
        throw e;
      } finally {
        // Closing the reader also closes the given stream.
        read.close();
      }
      
      Map nowMap = null;
      Map<String, String> newWorMap = null;

      trie = new HashMap(keyWordSet.size());

      String key = null;
      Iterator<String> iterator = keyWordSet.iterator();

      while (iterator.hasNext()) {

        key = iterator.next();
        
        nowMap = trie;
        
        for (int i = 0; i < key.length(); i++) {
          char keyChar = key.charAt(i);
          // Child keys are boxed Characters and the flag key is a String, so they never collide in
          // one map.
          Object wordMap = nowMap.get(keyChar);
          if (wordMap != null) {
            nowMap = (Map) wordMap;
          } else {
            newWorMap = new HashMap<String,String>();
            newWorMap.put("isEnd", "0");
            nowMap.put(keyChar, newWorMap);
            nowMap = newWorMap;
          }
          if (i == key.length() - 1) {
            // Existing nodes are reused and never reset to 0, so with words ab and abc both ends
            // stay marked.
            nowMap.put("isEnd", "1");
          }
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // matchType 1 stops at the first word end; matches shorter than 2 chars are ignored
  public boolean containsSensitiveWord(String txt, int matchType) {
    boolean flag = false;
    for (int beginIndex = 0; beginIndex < txt.length(); beginIndex++) {
      Map nowMap = trie;
      int matchFlag = 0;
      boolean found = false;
      for (int i = beginIndex; i < txt.length(); i++) {
        nowMap = (Map) nowMap.get(txt.charAt(i));
        if (nowMap == null) {
          break;
        }
        // matchFlag counts characters walked, not the length of the word that ends: with words a
        // and abc and matchType 2, the text abx walks 2 and is flagged, while matchType 1 stops at
        // 1 and is not.
        matchFlag++;
        if ("1".equals(nowMap.get("isEnd"))) {
          found = true;
          if (1 == matchType) {
            break;
          }
        }
      }
      if (matchFlag < 2 || !found) {
        matchFlag = 0;
      }
      if (matchFlag > 0) {
        flag = true;
      }
    }
    return flag;
  }

}
