package app.core2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Wraps a record store whose first record holds the saved data.
 */
public class SaveStore {

	  /**
	   * Static, so it always holds the name from the latest open call on any instance.
	   */
	  private static String storeName;
	    private RecordStore record;

	    /**
	     * Opens without creating and returns null if the store is missing or cannot be opened.
	     */
	    public static SaveStore openRead(String fName) {
	        try {
	            storeName = rewriteFileName(fName);

	            SaveStore connection = new SaveStore();
	            // Store names always start with a slash after rewriting, so "Configuration"
	            // becomes "/Configuration".
	            connection.record = RecordStore.openRecordStore(storeName, false);

	            return connection;

	        } catch (Exception ex) {
	        }

	        return null;
	    }

	    public static SaveStore openWrite(String fName) {
	        try {
	            storeName = rewriteFileName(fName);

	            SaveStore connection = new SaveStore();
	            try {
	                // If the store is full, the record stays null and later reads and writes fail
	                // quietly.
	                connection.record = RecordStore.openRecordStore(storeName, true);
	            } catch (RecordStoreFullException exFull) {
	            } catch (RecordStoreNotFoundException ex) {
	                connection.record = RecordStore.openRecordStore(storeName, false);
	            }
	            return connection;
	        } catch (Exception ex) {
	        }
	        return null;
	    }

	    public void close() {
	        try {
	            if (this.record != null) {
	                this.record.closeRecordStore();
	            }
	            this.record = null;
	        } catch (Exception ex) {
	        }
	    }

	    private static String rewriteFileName(String fName) {
	        // An empty name throws here and the caller gets null.
	        if (fName.charAt(0) != '/') {
	            return "/" + fName;
	        } else {
	            return fName;
	        }
	    }

	    public DataInputStream openInput() {
	        try {
	            // Reads record 1 only; with no such record the exception is swallowed and null is
	            // returned.
	            return new DataInputStream(new ByteArrayInputStream(this.record.getRecord(1)));

	        } catch (Exception ex) {
	        }
	        return null;
	    }

	    public DataOutputStream openOutput() {
	        try {
	            return new DataOutputStream(this.SaveData(1));

	        } catch (Exception ex) {
	        }
	        return null;
	    }

	    // The buffered bytes are written to record 1 when the stream is flushed
	    protected OutputStream SaveData(int offset) {
	        try {

	            return new ByteArrayOutputStream() {
	                public void flush() {
	                    try {
	                        byte[] data = toByteArray();
	                        // A new store has no record yet, so the first write adds record 1; every
	                        // branch writes all the bytes.
	                        if (record.getNumRecords() == 0) {
	                            record.addRecord(data, 0, data.length);
	                        } else if (record.getRecordSize(1) < data.length) {
	                            record.setRecord(1, data, 0, data.length);
	                        } else if (record.getRecordSize(1) > data.length) {
	                            // When shrinking, the record is first filled with zeros ten bytes
	                            // past the new length, then overwritten with the data.
	                            record.setRecord(1, new byte[data.length + 10], 0, data.length + 10);
	                            record.setRecord(1, data, 0, data.length);
	                        } else {
	                            record.setRecord(1, data, 0, data.length);
	                        }
	                    } catch (Exception ex) {
	                    }
	                }
	            };

	        } catch (Exception ex) {
	        }

	        return null;
	    }
	    
	     
	}
