/*
 * Specialises ViewContainer to KeyValuePair items and adds no members.
 */
package app.pairs;

import mvp.ViewContainer;

public interface PairRepository extends ViewContainer<KeyValuePair> {
}
