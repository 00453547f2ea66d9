/*
 * Lists subscriber share states with fixed numbers, so a state can be stored or sent as an int and
 * turned back into a constant with fromStateNumber.
 */
package com.fendaria.common.service.core.model;

public enum ShareSubscriberState {
    Unknown(0),
    Created(1),
    InviteWaiting(2),
    InviteFailed(3),
    InviteRejected(4),
    InviteExpired(5),
    Active(6),
    PausedByPublisher(7),
    PausedBySubscriber(8),
    CanceledByPublisher(9),
    CanceledBySubscriber(10),
    CanceledByBoth(11),
    AbandonedBySubscriber(12);

    private final int m_stateNumber;

    ShareSubscriberState(int stateNum) {
        m_stateNumber = stateNum;
    }

    final public int getStateNumber() {
        return m_stateNumber;
    }

    /**
     * Scans values() in order and returns the first match, so 6 gives Active. A number with no
     * state, such as 13 or -1, gives null, not Unknown.
     */
    public static ShareSubscriberState fromStateNumber(int stateNum) {
        for (ShareSubscriberState state : ShareSubscriberState.values()) {
            if (state.getStateNumber() == stateNum) {
                return state;
            }
        }
        return null;
    }
}
