/*
 * Card data kinds that CardDataTask reads; only TRANSACTION_RECORDS is stored as a list.
 */
package com.alverio.client;

public enum CardDataType {
    CARD_BASE_INFO,
    CARD_BALANCE,
    TRANSACTION_RECORDS,
    CARD_USER_INFO,
    CHALLENGE_NUMBER,
    INITIALIZE_FOR_LOAD,
    TRANSACTION_PROVE_FOR_LOAD
}
