/*
 * Reads and writes one saved blob per named record store. openRead and openWrite put a '/' before
 * the name and open the store. openInput wraps record 1 in a DataInputStream, and openOutput
 * returns a buffer that writes record 1 only when it is flushed; callers then close the store.
 * Failures in opening, reading or writing come back as null or are dropped without notice.
 */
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
	   * This field is static, so each open overwrites the one name shared by all instances.
	   */
	  private static String storeName;
	    private RecordStore recordStore;

	    public static SaveStore openRead(String fileName) {
	        try {
	            storeName = rewriteFileName(fileName);

	            SaveStore store = new SaveStore();
	            // Passing false means a missing store is not created, and openRead then returns
	            // null.
	            store.recordStore = RecordStore.openRecordStore(storeName, false);

	            return store;

	        } catch (Exception ex) {
	        }

	        return null;
	    }

	    public static SaveStore openWrite(String fileName) {
	        try {
	            storeName = rewriteFileName(fileName);

	            SaveStore store = new SaveStore();
	            try {
	                // If the store is full, recordStore stays null and later reads and writes fail
	                // quietly.
	                store.recordStore = RecordStore.openRecordStore(storeName, true);
	            } catch (RecordStoreFullException exFull) {
	            } catch (RecordStoreNotFoundException ex) {
	                // If opening with creation throws RecordStoreNotFoundException, the store is
	                // opened again without creation.
	                store.recordStore = RecordStore.openRecordStore(storeName, false);
	            }
	            return store;
	        } catch (Exception ex) {
	        }
	        return null;
	    }

	    public void close() {
	        try {
	            if (this.recordStore != null) {
	                this.recordStore.closeRecordStore();
	            }
	            // Cleared so that a second close does nothing.
	            this.recordStore = null;
	        } catch (Exception ex) {
	        }
	    }

	    private static String rewriteFileName(String fileName) {
	        // For example, "Configuration" becomes "/Configuration"; an empty name throws here,
	        // and the open method then returns null.
	        if (fileName.charAt(0) != '/') {
	            return "/" + fileName;
	        } else {
	            return fileName;
	        }
	    }

	    public DataInputStream openInput() {
	        try {
	            // Record 1 always holds the data; a missing record or a closed store gives null.
	            return new DataInputStream(new ByteArrayInputStream(this.recordStore.getRecord(1)));

	        } catch (Exception ex) {
	        }
	        return null;
	    }

	    public DataOutputStream openOutput() {
	        try {
	            // Nothing reaches the store until flush, so closing the store before flushing
	            // loses the bytes.
	            return new DataOutputStream(this.recordStream(1));

	        } catch (Exception ex) {
	        }
	        return null;
	    }

	    // The buffered bytes are written to record 1 when the stream is flushed
	    protected OutputStream recordStream(int recordId) {
	        try {

	            return new ByteArrayOutputStream() {
	                public void flush() {
	                    try {
	                        byte[] data = toByteArray();
	                        // A new store has no record yet, so the first write adds record 1; every
	                        // branch writes all the bytes.
	                        if (recordStore.getNumRecords() == 0) {
	                            recordStore.addRecord(data, 0, data.length);
	                        } else if (recordStore.getRecordSize(1) < data.length) {
	                            recordStore.setRecord(1, data, 0, data.length);
	                        } else if (recordStore.getRecordSize(1) > data.length) {
	                            // When the new data is shorter, the record is first overwritten
	                            // with data.length + 10 zero bytes and then set to the data, so 30
	                            // bytes replacing 40 pass through a 40-byte zero record.
	                            recordStore.setRecord(1, new byte[data.length + 10], 0, data.length + 10);
	                            recordStore.setRecord(1, data, 0, data.length);
	                        } else {
	                            recordStore.setRecord(1, data, 0, data.length);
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
