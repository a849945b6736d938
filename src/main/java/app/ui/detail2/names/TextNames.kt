package app.ui.detail2

// material3 Text in compiled form, under the bare name ButtonTextLambda calls it by (NAMES.md: p5.g2_2.b).

typealias g2_2 = p5.g2_2
