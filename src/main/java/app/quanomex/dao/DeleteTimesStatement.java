package app.quanomex.dao;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase_Impl;

import room.SharedStatement;

/**
 * Kind 0 removes all times whose quanoMexOwnerId equals position 1; any other kind deletes every
 * study row.
 */
public final class DeleteTimesStatement extends SharedStatement {
    public final int kind;

    public DeleteTimesStatement(TimeRoomDatabase_Impl db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM times_table WHERE quanoMexOwnerId = ?";
            default:
                return "DELETE FROM time_studies_table";
        }
    }
}
