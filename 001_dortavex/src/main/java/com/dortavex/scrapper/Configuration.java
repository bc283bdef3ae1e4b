/*
 * Stores key/value strings in one record store, one record per key, in the form #key#value. Get
 * and Set scan every record for the #key# marker, and Set falls back to Add when no record holds
 * it. Each call opens and closes the store and uses the shared static recordStore field.
 */
package com.dortavex.scrapper;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {

//variable used record store
    private static String storeName = "loveSMS_11";
    private static RecordStore recordStore = null;

    private Configuration() {
    }

    /**
     * Returns the text after the marker, up to the end of the record, taken from the last matching
     * record. Returns an empty string when no record matches and null on a store error.
     */
    public static String Get(String Key) {
        String Result = "";
        try {
            recordStore = RecordStore.openRecordStore(storeName, true);
            for (int index = 1; index <= recordStore.getNumRecords(); index++) {
                String ReadStr = "#" + Key + "#";
                byte[] tmp = recordStore.getRecord(index);
                String tmpStr = new String(tmp);
                if (tmpStr.indexOf(ReadStr) >= 0) {
                    Result = tmpStr.substring(tmpStr.indexOf(ReadStr) + ReadStr.length());
                }

            }
            recordStore.closeRecordStore();
            return Result;
        } catch (RecordStoreException e) {
            return null;
        }
    }

    public static String Set(String Key, String Value) {

        String Result = "";
        try {
            recordStore = RecordStore.openRecordStore(storeName, true);
            for (int index = 1; index <= recordStore.getNumRecords(); index++) {
                String ReadStr = "#" + Key + "#";
                byte[] tmp = recordStore.getRecord(index);
                String tmpStr = new String(tmp);
                if (tmpStr.indexOf(ReadStr) >= 0) {
                    // Every record that contains the marker is rewritten with the new value.
                    Result = "#" + Key + "#" + Value;
                    recordStore.setRecord(index, Result.getBytes(), 0, Result.getBytes().length);
                }
            }

            recordStore.closeRecordStore();
            // Result is still the initial empty literal only when no record matched, and in that
            // case a new record is appended.
            if (Result == "") {
                Add(Key, Value);
            }
            return "";
        } catch (RecordStoreException e) {
            // Returns an empty string on success and the exception message on a store failure.
            return e.getMessage();
        }
    }

    /**
     * Appends without checking for an existing record with the same key.
     */
    public static String Add(String Key, String Value) {
        try {
            recordStore = RecordStore.openRecordStore(storeName, true);
            String wStr = "#" + Key + "#" + Value;
            recordStore.addRecord(wStr.getBytes(), 0, wStr.getBytes().length);
            recordStore.closeRecordStore();
            return "";
        } catch (RecordStoreException e) {
            return e.getMessage();
        }
    }
}
