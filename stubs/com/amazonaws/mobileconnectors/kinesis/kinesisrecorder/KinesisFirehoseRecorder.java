// Stand-in for the AWS Kinesis Firehose recorder (com.amazonaws:aws-android-sdk-kinesis, not served
// here): keeps saved records in memory, in order, until submitAllRecords hands them on. Nothing is
// written to the directory or sent to AWS: the records submitted are dropped from the store.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class KinesisFirehoseRecorder {
    private final List<Record> records = new ArrayList<>();

    public KinesisFirehoseRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
    }

    /** Keeps the record, as UTF-8 bytes, for the named delivery stream. */
    public synchronized void saveRecord(String data, String streamName) {
        records.add(new Record(streamName, data.getBytes(StandardCharsets.UTF_8)));
    }

    /** Submits every record kept so far; records saved meanwhile wait for the next call. */
    public void submitAllRecords() {
        synchronized (this) {
            // This always succeeds; the real recorder sends the records to Firehose over the
            // network and can throw when that fails.
            records.clear();
        }
    }

    private static final class Record {
        final String streamName;
        final byte[] data;

        Record(String streamName, byte[] data) {
            this.streamName = streamName;
            this.data = data;
        }
    }
}
