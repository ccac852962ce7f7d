/*
 * Maps card numbers to issuer records through a digit trie built from a BIN CSV, and maps bank
 * codes and bank names in both directions from a second CSV. One instance, created when the class
 * loads, holds the two maps and the trie root. loadBankName and loadBIN fill that state, and the
 * lookups read it without locking. loadBIN must run before getCardBINByCardNo, because root is
 * only created there. Each CSV is read from the class-path assets folder with its first line
 * skipped as a header, and rows with the wrong field count or an empty field are dropped.
 */
package com.solrivex.snugglelive.global;

import android.text.TextUtils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.utils.MyLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class BankCardUtils {
    /**
     * 初始化 bin trie 树完成标志
     */
    private boolean isInitialized = false;

    private BankNode root;

    /**
     * Created during class initialisation, so getInstance always returns this object together with
     * whatever has been loaded into it.
     */
    private static BankCardUtils sInstance = new BankCardUtils();

    public static BankCardUtils getInstance() {
        return sInstance;
    }

    private Map<String, String> bank2BankNameMap = new HashMap<>();
    /**
     * Reverse of the map above. If two codes share one name, the later row's code wins here.
     */
    private Map<String, String> bankName2BankMap = new HashMap<>();

    public void loadBankName(String csvFile) {
        try {
            bank2BankNameMap.clear();
            // If the asset is missing, the stream is null and the Scanner constructor throws
            // NullPointerException. The catch below handles it and leaves the map empty.
            InputStream inStream = R.class.getClassLoader().getResourceAsStream("assets/" + csvFile);
            Scanner scanner = new Scanner(inStream);
            // Stays false only until the first line has been read, so exactly one header line is
            // skipped.
            boolean first = false;
            while (scanner.hasNextLine()) {
                String ss = scanner.nextLine();
                // 跳过表头
                if (!first) {
                    first = true;
                    continue;
                }
                // A name containing a comma, e.g. "A,Bank, Inc", splits into 3 parts and the row
                // is dropped. "A," gives 1 part because split discards trailing empty fields.
                final String[] split = ss.split(",");
                if (split.length == 2) {
                    String bank = split[0];
                    String bankName = split[1];
                    if (!TextUtils.isEmpty(bank) && !TextUtils.isEmpty(bankName)) {
                        bank2BankNameMap.put(bank, bankName);
                        bankName2BankMap.put(bankName, bank);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failed read, so a count of 0 in the log signals a missing or malformed
        // asset.
        MyLog.e("CSV", "bank2BankNameMap count:" + bank2BankNameMap.size());
    }

    public void loadBIN(String csvFile) {
        try {
            // A fresh root on each call discards any trie built by an earlier call.
            root = new BankNode();
            InputStream inStream = R.class.getClassLoader().getResourceAsStream("assets/" + csvFile);
            Scanner scanner = new Scanner(inStream);
            boolean first = false;
            while (scanner.hasNextLine()) {
                String ss = scanner.nextLine();
                // 跳过表头
                if (!first) {
                    first = true;
                    continue;
                }
                final String[] split = ss.split(",");
                if (split.length == 4) {
                    String bin = split[0];
                    String bank = split[1];
                    String type = split[2];
                    // Stays 0 when the fourth column is not a number, and the >= 10 test below
                    // then drops the row.
                    int length = 0;
                    try {
                        length = Integer.parseInt(split[3]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The minimum of 10 matches validate's lower bound. Shorter lengths could
                    // never equal a card that validate accepts.
                    if (!TextUtils.isEmpty(bin) && !TextUtils.isEmpty(bank) && !TextUtils.isEmpty(type) && length >= 10) {
                        insert(new CardBIN(bin, bank, type, length));
                    }
                }
            }
            isInitialized = true;
            scanner.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each BIN character minus '0' becomes a child index, so BINs must consist of the digits 0-9
     * only.
     */
    private void insert(CardBIN card) {
        ArrayList<Integer> bins = new ArrayList<Integer>();
        char cardChars[] = card.getBin().toCharArray();
        for (int i = 0; i < card.getBin().length(); i++) {
            bins.add(cardChars[i] - '0');
        }
        insert(root, bins, card);
    }

    /**
     * Consumes one digit per level. For BIN "62", slot 6 of root gets a node, the list shrinks to
     * [2], and slot 2 of that node gets a node that stores the card. Each node keeps a list so
     * BINs with the same prefix but different card lengths can share it.
     */
    private void insert(BankNode node, ArrayList<Integer> byteList, CardBIN card) {
        // The value is -1 only when the list is empty, and then the method returns at once without
        // using it.
        int byteBin = byteList.size() == 0 ? -1 : byteList.get(0);
        if (byteList.size() == 0) {
            return;
        }
        BankNode node1 = node.getChildren().get(byteBin);
        if (node1 == null) {
            node1 = new BankNode();
            node1.setByteBin(byteBin);
            node.getChildren().set(byteBin, node1);
        }

        // 最后一位数字所在节点保存该 BIN
        if (byteList.size() == 1) {
            node1.getCardBINList().add(card);
            return;
        }
        // Mutates the list in place; this is safe because the caller builds a new list for each
        // card.
        byteList.remove(0);
        insert(node1, byteList, card);
    }


    /**
     * Returns "" for empty input but null for a code that is not in the map.
     */
    public String getBankNameByBank(String bank){
        if(TextUtils.isEmpty(bank)){
            return "";
        }
        return bank2BankNameMap.get(bank);
    }

    public String getBankByBankName(String bankName){
        if(TextUtils.isEmpty(bankName)){
            return "";
        }
        return bankName2BankMap.get(bankName);
    }

    /**
     * Returns the live map, so callers' changes alter later lookups.
     */
    public Map<String, String> getBankName2BankMap() {
        return bankName2BankMap;
    }

    public CardBIN getCardBINByCardNo(String cardNo) {
        return getCardBINByCardNo(root, cardNo);
    }

    CardBIN getCardBINByCardNo(BankNode parent, String cardNo) {
        // Rejects lengths outside 10 to 19 before walking the trie.
        if (validate(cardNo) == false) {
            return null;
        }
        int cardLength = cardNo.length();
        CardBIN matchedCard = null;
        ArrayList<Integer> cardList = new ArrayList<Integer>();
        char cardChars[] = cardNo.toCharArray();
        BankNode node = parent;
        // 沿 trie 逐位下行，保留最长前缀中卡长度相符的 BIN
        for (int i = 0; i < cardNo.length(); i++) {
            int byteBin = cardChars[i] - '0';
            // Stops at the first non-digit, e.g. a space, and keeps whatever match was found on
            // the digits before it.
            if (byteBin < 0 || byteBin > 9) {
                break;
            }
            node = node.getChildren().get(byteBin);
            if (node == null) {
                break;
            }

            // Later, deeper matches overwrite earlier ones. Suppose BINs "62" (length 16) and
            // "6228" (length 19) are loaded. A 19-digit "6228..." matches at "6228", but a
            // 16-digit "6228..." keeps the "62" match, because "6228" has no length-16 entry.
            ArrayList<CardBIN> cardList1 = node.getCardBINList();
            for (CardBIN c : cardList1) {
                if (cardLength == c.getLength()) {
                    matchedCard = c;
                    // Among BINs at one node with equal lengths, the first one inserted, in CSV
                    // row order, is chosen.
                    break;
                }
            }
        }
        return matchedCard;
    }

    private boolean validate(String cardNo) {
        final int length = cardNo.length();
        return length >= 10 && length <= 19;
    }

    /**
     * A trie node with one slot per decimal digit; the list of BINs is non-empty only where some
     * BIN ends at this node.
     */
    static class BankNode {
        ArrayList<BankNode> children = new ArrayList<BankNode>(10);
        ArrayList<CardBIN> cardBINList;
        /**
         * -1 marks the root. insert sets it on every other node, but lookups do not read it.
         */
        int byteBin = -1;

        public BankNode() {
            // Pre-filling ten nulls is what lets insert call set(index). ArrayList.set throws
            // unless the index is already below the list's size.
            for (int i = 0; i < 10; i++) {
                children.add(null);
            }
            cardBINList = new ArrayList<CardBIN>();
        }

        public ArrayList<BankNode> getChildren() {
            return children;
        }

        public ArrayList<CardBIN> getCardBINList() {
            return cardBINList;
        }

        public int getByteBin() {
            return byteBin;
        }

        public void setByteBin(int byteBin) {
            this.byteBin = byteBin;
        }

        public void setCardBINList(ArrayList<CardBIN> cardBINList) {
            this.cardBINList = cardBINList;
        }

        public void setChildren(ArrayList<BankNode> children) {
            this.children = children;
        }
    }

    /**
     * One CSV row. length is the total card-number length, compared against cardNo.length() during
     * lookup.
     */
    public static class CardBIN {
        String bin;
        String bank;
        String type;
        int length;

        public CardBIN(String bin, String bank, String type, int length) {
            this.bin = bin;
            this.bank = bank;
            this.type = type;
            this.length = length;
        }

        public CardBIN() {

        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public int getLength() {
            return length;
        }

        public String getBin() {
            return bin;
        }

        public String getType() {
            return type;
        }

        public void setBin(String bin) {
            this.bin = bin;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
