package com.card.api.util;

/**
 * The card stack's byte helpers under the name the card entities import.
 */
public class ByteUtils extends com.alverio.core.util.ByteUtils {
}
