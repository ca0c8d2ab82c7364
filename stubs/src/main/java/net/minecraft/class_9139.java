// Stand-in for Minecraft's PacketCodec (class_9139): only what this mod uses.
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
	V decode(B buf);

	void encode(B buf, V value);

	/**
	 * Takes the buffer first, as Minecraft's ofStatic does; Minecraft's of takes an encoder called
	 * with the value first.
	 */
	static <B, V> class_9139<B, V> of(java.util.function.BiConsumer<B, V> encoder, Function<B, V> decoder) {
		return new class_9139<>() {
			public V decode(B buf) {
				return decoder.apply(buf);
			}

			public void encode(B buf, V value) {
				encoder.accept(buf, value);
			}
		};
	}

	default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
		return of((buf, value) -> encode(buf, from.apply(value)), buf -> to.apply(decode(buf)));
	}

	static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> f1, Function<T1, C> to) {
		return of((buf, value) -> c1.encode(buf, f1.apply(value)), buf -> to.apply(c1.decode(buf)));
	}

	static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> f1, class_9139<? super B, T2> c2, Function<C, T2> f2, BiFunction<T1, T2, C> to) {
		return of((buf, value) -> {
			c1.encode(buf, f1.apply(value));
			c2.encode(buf, f2.apply(value));
		}, buf -> {
			T1 t1 = c1.decode(buf);
			return to.apply(t1, c2.decode(buf));
		});
	}

	static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> f1, class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3, Function3<T1, T2, T3, C> to) {
		return of((buf, value) -> {
			c1.encode(buf, f1.apply(value));
			c2.encode(buf, f2.apply(value));
			c3.encode(buf, f3.apply(value));
		}, buf -> {
			T1 t1 = c1.decode(buf);
			T2 t2 = c2.decode(buf);
			return to.apply(t1, t2, c3.decode(buf));
		});
	}
}
