/*
 * Keyed store for the byte data a CardDataTask reads. kindOf puts each CardDataType in one of two
 * kinds: TRANSACTION_RECORDS is the list kind 0, and every other type is the item kind 1. Item
 * accessors reject list kinds, and list accessors reject item kinds, with
 * IllegalArgumentException. This keeps each key holding the value shape its kind expects.
 */
package com.alverio.client;

import com.alverio.core.util.ByteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultStore {
    private Map<CardDataType, Object> results = new HashMap<>();

    public void putList(CardDataType type, List<byte[]> list) {
        if (kindOf(type) == 1) {
            throw new IllegalArgumentException("The element " + type + " type is item.");
        }
        results.put(type, list);
    }

    /**
     * Routes by kind: a record is appended to the growing list, while an item replaces any earlier
     * value for its type.
     */
    public void put(CardDataType type, byte[] data) {
        if (kindOf(type) == 0) {
            appendToList(type, data);
        } else {
            putItem(type, data);
        }
    }
    public byte[] getItem(CardDataType type) {
        if (kindOf(type) == 0) {
            throw new IllegalArgumentException("The element " + type + " type is dir.");
        }
        return (byte[]) results.get(type);
    }


    public List<byte[]> getList(CardDataType type) {
        if (kindOf(type) == 1) {
            throw new IllegalArgumentException("The element " + type + " type is item.");
        }
        // Returns null when nothing has been stored yet for the type.
        return (List<byte[]>)results.get(type);
    }

    public void putItem(CardDataType type, byte[] data) {
        if (kindOf(type) == 0) {
            throw new IllegalArgumentException("The element " + type + " type is dir.");
        }
        results.put(type, data);
    }

    /**
     * 0: dir, 1: single
     * @param type data type
     * @return type kind
     */
    public int kindOf(CardDataType type) {
        return type == CardDataType.TRANSACTION_RECORDS ? 0 : 1;
    }

    public void appendToList(CardDataType type, byte[] data) {
        if (kindOf(type) == 1) {
            throw new IllegalArgumentException("The element " + type + " type is item.");
        }
        List<byte[]> alreadyList = getList(type);
        // The list is created and stored on the first append, so later appends add to the same
        // list object.
        if (alreadyList == null) {
            alreadyList = new ArrayList<>();
            results.put(type, alreadyList);
        }
        alreadyList.add(data);
    }

    @Override
    public String toString(){
        final StringBuilder builder = new StringBuilder();
        // HashMap iteration order is unspecified, so types appear in no fixed order. Each item or
        // record prints as hex on its own indented line.
        for(CardDataType type : results.keySet()){
            builder.append("\n\t" + type + " : ");
            if(kindOf(type) == 1){
                builder.append("\n\t\t" + ByteUtils.toHex(getItem(type)));
            }else{
                for (byte[] rec : getList(type)) {
                    builder.append("\n\t\t" + ByteUtils.toHex(rec));
                }
            }
        }
        return builder.toString();
    }
}
