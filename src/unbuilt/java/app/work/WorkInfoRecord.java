/*
 * Plain holder for a work item's id, its current state and its set of tags, with no behavior of
 * its own.
 */
package app.work;

import app.cache.key.WorkState;

import java.util.Set;
import java.util.UUID;

public final class WorkInfoRecord {
    public UUID workId;
    public WorkState state;
    public Set tags;
}
