// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) { this.source = source; }

	public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
	public int readInt() { return source.readInt(); }
	public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
	public float readFloat() { return source.readFloat(); }
	public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
	public double readDouble() { return source.readDouble(); }
	public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
	public boolean readBoolean() { return source.readBoolean(); }

	/**
	 * Three ints here; the game writes one packed long.
	 */
	public FriendlyByteBuf m_130064_(BlockPos pos) { return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_()); } // writeBlockPos
	public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); } // readBlockPos

	/**
	 * Four-byte length, no size cap; the game uses a VarInt length and a limit.
	 */
	public FriendlyByteBuf m_130070_(String s) { // writeUtf
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		writeInt(b.length);
		source.writeBytes(b);
		return this;
	}
	public String m_130277_() { // readUtf
		byte[] b = new byte[readInt()];
		source.readBytes(b);
		return new String(b, StandardCharsets.UTF_8);
	}

	public FriendlyByteBuf m_130079_(CompoundTag tag) { // writeNbt
		writeBoolean(tag != null);
		if (tag != null) {
			byte[] b = NbtIo.write(tag);
			writeInt(b.length);
			source.writeBytes(b);
		}
		return this;
	}
	public CompoundTag m_130260_() { // readNbt
		if (!readBoolean()) return null;
		byte[] b = new byte[readInt()];
		source.readBytes(b);
		return NbtIo.read(b);
	}
}
