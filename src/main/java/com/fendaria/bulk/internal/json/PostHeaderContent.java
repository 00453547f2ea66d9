/*
 * Mutable holder for the identifying fields of a post header: sequence number, transmitter,
 * patient, subscriber, tag, receiver and source stream. Every field starts unset, 0 for the
 * sequence number and null for the strings, and every setter takes any value without checks, so
 * completeness rests on the code that fills it.
 */
package com.fendaria.bulk.internal.json;

public final class PostHeaderContent {
    /**
     * Stays 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int SequenceNumber;
    private String TransmitterNumber;
    private String PatientId;
    private String SubscriberId;
    private String Tag;
    private String ReceiverNumber;
    private String SourceStream;

    public final int getSequenceNumber() {
        return this.SequenceNumber;
    }

    public final void setSequenceNumber(int sequenceNumber) {
        this.SequenceNumber = sequenceNumber;
    }

    public final String getTransmitterNumber() {
        return this.TransmitterNumber;
    }

    public final void setTransmitterNumber(String transmitterNumber) {
        this.TransmitterNumber = transmitterNumber;
    }

    public final String getPatientId() {
        return this.PatientId;
    }

    public final void setPatientId(String patientId) {
        this.PatientId = patientId;
    }

    public final String getSubscriberId() {
        return this.SubscriberId;
    }

    public final void setSubscriberId(String subscriberId) {
        this.SubscriberId = subscriberId;
    }

    public final String getTag() {
        return this.Tag;
    }

    public final void setTag(String tag) {
        this.Tag = tag;
    }

    public final String getReceiverNumber() {
        return this.ReceiverNumber;
    }

    public final void setReceiverNumber(String receiverNumber) {
        this.ReceiverNumber = receiverNumber;
    }

    public final String getSourceStream() {
        return this.SourceStream;
    }

    public final void setSourceStream(String sourceStream) {
        this.SourceStream = sourceStream;
    }

    public String toString() {
        // PatientId and SubscriberId are printed without quotes, unlike the other string fields.
        return "PostHeaderContent{SequenceNumber=" + this.SequenceNumber + ", TransmitterNumber='" + this.TransmitterNumber + "', PatientId=" + this.PatientId + ", SubscriberId=" + this.SubscriberId + ", Tag='" + this.Tag + "', ReceiverNumber='" + this.ReceiverNumber + "', SourceStream='" + this.SourceStream + "'}";
    }
}
