/*
 * One Function1 class serves as four single-argument functions: the kind fixed at construction
 * picks which static handler receives the argument in invoke.
 */
package com.teltavan.tv.core.torrent;

import kotlin.jvm.functions.Function1;

public final class TorrentFunctionSwitch implements Function1 {
    public final int kind;

    public TorrentFunctionSwitch(int kind) {
        this.kind = kind;
    }

    // kind selects which lambda body handles the argument.
    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return TorrServerBinary$start$2.handleLine((String) o);
            case 1:
                return TorrentService.mapText((String) o);
            case 2:
                return TorrentService.fileToValue((TorrServerFile) o);
            // Every kind other than 0, 1 or 2, including negative ones, falls through to
            // fileToKey.
            default:
                return TorrentService.fileToKey((TorrServerFile) o);
        }
    }
}
