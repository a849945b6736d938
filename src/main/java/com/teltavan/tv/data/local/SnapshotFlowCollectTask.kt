package com.teltavan.tv.data.local

import androidx.compose.ui.unit.Density

class SnapshotFlowCollectTask(
    private val enabled: Boolean,
    private val state: e1.k3_2,
    private val target: jb.t1_2,
    private val anchor: e0.d0_2,
    private val position: Int,
    private val coordinator: Density,
    private val holder: androidx.compose.runtime.MutableState,
) {
    suspend operator fun invoke() {
        if (!enabled) return
        e1.j_2.F(androidx.lifecycle.o0_2(state, 9))
            .collect(jb.c9_2(target, anchor, position, coordinator, holder))
    }
}
