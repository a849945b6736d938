/*
 * Converts IxrivoListMutationRequestDto to and from an encoded form using a two-element descriptor
 * for movies and shows. Both directions take the element serializers from the DTO's lazy
 * serializers array, with index 0 for movies and index 1 for shows, matching the descriptor
 * indices.
 */
package app.ixrivo

object IxrivoListMutationRequestDtoSerializer : vd.g0_2 {
    override val descriptor: td.h_2

    init {
        val serialClassDesc = vd.n1_2("com.teltavan.tv.data.ixrivo.IxrivoListMutationRequestDto", this, 2)
        serialClassDesc.j("movies", true)
        serialClassDesc.j("shows", true)
        this.descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<rd.b_2> {
        val serializers = IxrivoListMutationRequestDto.serializers
        return arrayOf(serializers[0].value as rd.b_2, serializers[1].value as rd.b_2)
    }

    override fun deserialize(decoder: ud.e_2): IxrivoListMutationRequestDto {
        val input = decoder.b(this.descriptor)
        val serializers = IxrivoListMutationRequestDto.serializers
        var decoding = true
        // Bit 1 records movies and bit 2 records shows; if only shows arrive, the mask is 2 and
        // the constructor receives it with movies still null.
        var seenMask = 0
        var movies: Any? = null
        var shows: Any? = null
        while (decoding) {
            val index = input.f(this.descriptor)
            if (index == -1) {
                decoding = false
            } else if (index == 0) {
                movies = input.g(this.descriptor, 0, serializers[0].value as rd.b_2, movies)
                seenMask = seenMask or 1
            } else {
                if (index != 1) {
                    // Any index other than -1, 0 or 1 ends decoding with this exception.
                    throw rd.r_2(index)
                }
                shows = input.g(this.descriptor, 1, serializers[1].value as rd.b_2, shows)
                seenMask = seenMask or 2
            }
        }
        input.a(this.descriptor)
        return IxrivoListMutationRequestDto(seenMask, movies as List<*>?, shows as List<*>?)
    }

    override fun serialize(encoder: ud.f_2, value: Any) {
        val dto = value as IxrivoListMutationRequestDto
        val output = encoder.b(this.descriptor)
        val serializers = IxrivoListMutationRequestDto.serializers
        // An empty movies list is written only when the A call on the output returns true;
        // otherwise it is left out, and shows follows the same rule below.
        if (output.A(this.descriptor) || dto.movies != emptyList<Any>()) {
            output.d(this.descriptor, 0, serializers[0].value as rd.b_2, dto.movies)
        }
        if (output.A(this.descriptor) || dto.shows != emptyList<Any>()) {
            output.d(this.descriptor, 1, serializers[1].value as rd.b_2, dto.shows)
        }
        output.a(this.descriptor)
    }
}
