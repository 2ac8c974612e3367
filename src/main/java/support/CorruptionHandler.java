/*
 * Turns a CorruptDataException into a replacement value by calling produceNewData with it;
 * FileDataStore writes that value back and uses it.
 */
package support;

import jobs.ReplacementProducer;

import store.CorruptDataException;

public final class CorruptionHandler {
    public final ReplacementProducer produceNewData;

    public CorruptionHandler(int id, ReplacementProducer produceNewData) {
        this.produceNewData = produceNewData;
    }

    public Object handleCorruption(CorruptDataException e) {
        return this.produceNewData.invoke(e);
    }
}
