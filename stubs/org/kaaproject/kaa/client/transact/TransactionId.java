/*
 * Stand-in for the Kaa client SDK's TransactionId, which no registry here serves: the token of one
 * block of events, given by EventManager.beginTransaction().
 */
package org.kaaproject.kaa.client.transact;

public final class TransactionId {
}
