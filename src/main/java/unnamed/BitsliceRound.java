/*
 * Runs one fixed boolean circuit over the integer slice fields of a shared CipherState. Each
 * statement combines two fields with AND, OR, XOR or AND-NOT, so each bit position is computed
 * independently and all positions advance in parallel. There are no branches or loops, so each
 * call performs the same sequence of operations whatever the values are. Fields act as both inputs
 * and scratch registers: they are overwritten, read soon after and then recycled, so the order of
 * statements is part of the result. A recurring step XORs a computed term into a field's previous
 * value, then derives two-input combinations from the updated field.
 */
package unnamed;

/**
 * Wraps one CipherState and rewrites its slice fields in place. The reference passed in is stored
 * as is, so other holders of the same CipherState see every change that transform makes.
 */
final class BitsliceRound implements BlockTransform{
	/**
	 * Only the constructor assigns this field in the code shown. transform dereferences it on
	 * every call, so every slice read and write below goes to that one CipherState object.
	 */
	private CipherState state;
	/**
	 * The state must be non-null, since transform reads it on its first line. Nothing here checks
	 * that.
	 */
	BitsliceRound(CipherState an_state){
		state = an_state;
	}

    /**
     * Advances the bitsliced state by one step of its boolean circuit.
     * The buffers are neither read nor written here.
     */
	@Override
	public final void transform(byte[] src, byte[] dest){
		// This and the next two statements use slice102 as a scratch register, leaving it as
		// slice159 ^ (slice183 & ~(slice100 ^ slice102)). For one bit with slice100 = 1, slice102
		// = 0, slice183 = 1 and slice159 = 1, the steps give 1, then 0, then 1, so the fold that
		// follows flips that bit of slice49.
		state.slice102 = state.slice100 ^ state.slice102;
		state.slice102 = state.slice183 & ~state.slice102;
		state.slice102 = state.slice159 ^ state.slice102;
		// Folds the computed term into slice49's previous value. From here on, each read of
		// slice49 sees the updated value. The block below builds combinations of it with slice82,
		// slice57 and slice33.
		state.slice49 = state.slice102 ^ state.slice49;
		// The old slice102 is no longer needed once it has been folded into slice49, so the field
		// is recycled. This OR stays in slice102 unchanged until far below, where slice197 is
		// XORed with it.
		state.slice102 = state.slice33 | state.slice49;
		state.slice159 = state.slice82 | state.slice49;
		// slice100 holds slice49 & slice82 only until it is overwritten a few statements down.
		// Both of its reads, here just below and in the slice159 pair, must stay before that
		// overwrite.
		state.slice100 = state.slice49 & state.slice82;
		state.slice36 = state.slice57 & state.slice100;
		state.slice174 = state.slice82 ^ state.slice49;
		state.slice172 = state.slice57 & ~state.slice174;
		state.slice172 = state.slice159 ^ state.slice172;
		// With the XOR that follows, this pair yields slice174 & ~slice57. For slice174 = 1 and
		// slice57 = 0 the steps give 0, then 1. For slice174 = 1 and slice57 = 1 they give 1, then
		// 0.
		state.slice66 = state.slice57 & state.slice174;
		state.slice66 = state.slice174 ^ state.slice66;
		state.slice179 = state.slice57 & ~state.slice174;
		state.slice114 = state.slice174 ^ state.slice57;
		state.slice77 = state.slice57 & ~state.slice49;
		state.slice197 = state.slice57 & state.slice49;
		state.slice197 = state.slice159 ^ state.slice197;
		// slice100 still holds slice49 & slice82, so the pair reduces to slice49 & (slice82 ^
		// slice57). For slice49 = 1, slice82 = 1 and slice57 = 1 it gives 1 ^ 1 = 0. slice159
		// keeps this value, untouched, until it is masked with slice74 much further down.
		state.slice159 = state.slice57 & state.slice49;
		state.slice159 = state.slice100 ^ state.slice159;
		// The previous slice100 had its last read just above, so the field is recycled here. This
		// value is next read when slice25 masks it, after slice25 has been updated.
		state.slice100 = state.slice49 & state.slice33;
		state.slice198 = state.slice82 & ~state.slice49;
		state.slice199 = state.slice57 & ~state.slice198;
		// slice198 holds slice82 & ~slice49, so OR-ing slice49 back in gives slice82 | slice49.
		// For slice82 = 0 and slice49 = 1 the result is 1.
		state.slice200 = state.slice198 | state.slice49;
		state.slice201 = state.slice57 & state.slice200;
		state.slice201 = state.slice198 ^ state.slice201;
		state.slice166 = state.slice200 ^ state.slice166;
		state.slice200 = state.slice57 & state.slice200;
		state.slice200 = state.slice174 ^ state.slice200;
		// This reads slice198 before overwriting it, so it sees the AND-NOT form set above, not
		// the widened value kept in slice200.
		state.slice198 = state.slice57 & ~state.slice198;
		state.slice174 = state.slice57 & state.slice49;
		state.slice174 = state.slice82 ^ state.slice174;
		state.slice202 = state.slice57 & ~state.slice49;
		// This gives slice49 & ~slice82, and the next statement turns it into slice49 & slice82.
		// For slice49 = 1 and slice82 = 0 the pair gives 1, then 0. For slice49 = 1 and slice82 =
		// 1 it gives 0, then 1.
		state.slice203 = state.slice49 & ~state.slice82;
		state.slice204 = state.slice49 & ~state.slice203;
		state.slice199 = state.slice204 ^ state.slice199;
		state.slice104 = state.slice204 ^ state.slice104;
		// With the XOR that follows, slice204 becomes slice203 | slice57. The XOR acts as an OR
		// because slice57 & ~slice203 never shares a set bit with slice203.
		state.slice204 = state.slice57 & ~state.slice203;
		state.slice204 = state.slice203 ^ state.slice204;
		state.slice202 = state.slice203 ^ state.slice202;
		state.slice205 = state.slice57 & ~state.slice203;
		state.slice205 = state.slice49 ^ state.slice205;
		state.slice206 = state.slice203 ^ state.slice57;
		// slice42 is read here with the value it had on entry. Its only assignment comes near the
		// end of the method, so moving this read below that point would change the result.
		state.slice164 = state.slice42 ^ state.slice164;
		state.slice207 = state.slice164 & state.slice168;
		state.slice207 = state.slice81 ^ state.slice207;
		// slice58 still holds its entry value. It is first reassigned much later, so this mask and
		// the one on slice139 below depend on running before that.
		state.slice207 = state.slice58 & ~state.slice207;
		state.slice207 = state.slice189 ^ state.slice207;
		state.slice126 = state.slice207 ^ state.slice126;
		state.slice55 = state.slice126 ^ state.slice55;
		state.slice139 = state.slice164 ^ state.slice139;
		state.slice139 = state.slice58 & ~state.slice139;
		state.slice139 = state.slice96 ^ state.slice139;
		// slice50 is read before its first reassignment, so this clears the bits set in slice50's
		// entry value.
		state.slice139 = state.slice139 & ~state.slice50;
		state.slice43 = state.slice164 ^ state.slice43;
		state.slice122 = state.slice43 ^ state.slice122;
		state.slice139 = state.slice122 ^ state.slice139;
		state.slice108 = state.slice139 ^ state.slice108;
		// Clears each bit of slice18 that is set in slice148. slice148 still has its entry value
		// here, because it is reassigned only further down. This masked slice18 is read next, by
		// the slice37 masking and by the XOR into slice90, before slice18 is recycled as scratch.
		state.slice18 = state.slice18 & ~state.slice148;
		state.slice188 = state.slice18 ^ state.slice188;
		state.slice128 = state.slice188 ^ state.slice128;
		state.slice128 = state.slice94 & ~state.slice128;
		state.slice128 = state.slice34 ^ state.slice128;
		// First update of slice60. Every read from here to its second fold, far below, sees this
		// value. The run that follows combines it with slice44 and with the old contents of the
		// fields it overwrites.
		state.slice60 = state.slice128 ^ state.slice60;
		// slice128's earlier value was consumed just above, so the field is reused here. This
		// value is read again when slice44 masks slice185.
		state.slice128 = state.slice171 ^ state.slice60;
		state.slice99 = state.slice60 & ~state.slice99;
		state.slice160 = state.slice60 & state.slice160;
		// Reads the old slice170 before the statement after next overwrites it, so these two steps
		// cannot swap places.
		state.slice160 = state.slice170 ^ state.slice160;
		state.slice160 = state.slice44 & ~state.slice160;
		state.slice170 = state.slice60 & ~state.slice52;
		state.slice170 = state.slice31 ^ state.slice170;
		state.slice170 = state.slice44 & state.slice170;
		// slice69 is read with its entry value here. slice31's old value was read just above
		// before being replaced.
		state.slice31 = state.slice60 & state.slice69;
		state.slice31 = state.slice78 ^ state.slice31;
		// This statement and the three after it give slice143 | (slice99 ^ (slice44 & slice60 &
		// slice163)). Here slice99 already holds slice60 & ~slice99 and slice143 still has its
		// entry value. For slice44 = 0 the AND term is 0, so the result is slice143 | slice99.
		state.slice163 = state.slice60 & state.slice163;
		state.slice163 = state.slice44 & state.slice163;
		state.slice163 = state.slice99 ^ state.slice163;
		state.slice163 = state.slice143 | state.slice163;
		state.slice97 = state.slice60 & state.slice97;
		state.slice97 = state.slice157 ^ state.slice97;
		state.slice45 = state.slice60 & state.slice45;
		state.slice45 = state.slice44 & ~state.slice45;
		state.slice184 = state.slice60 & ~state.slice184;
		state.slice184 = state.slice171 ^ state.slice184;
		state.slice184 = state.slice44 & ~state.slice184;
		state.slice184 = state.slice97 ^ state.slice184;
		state.slice184 = state.slice143 | state.slice184;
		state.slice71 = state.slice60 & ~state.slice71;
		state.slice71 = state.slice156 ^ state.slice71;
		state.slice160 = state.slice71 ^ state.slice160;
		state.slice184 = state.slice160 ^ state.slice184;
		// slice25 is updated here, and the statements that follow tabulate two-input functions of
		// slice25 and slice55. For slice25 = 1 and slice55 = 0: slice184 = 1, slice160 = 1,
		// slice71 = 1, slice156 = 0 and slice97 = 0.
		state.slice25 = state.slice184 ^ state.slice25;
		state.slice100 = state.slice25 & ~state.slice100;
		state.slice184 = state.slice25 & ~state.slice55;
		state.slice160 = state.slice55 | state.slice25;
		// slice160 is slice55 | slice25, so removing the slice55 bits leaves slice25 & ~slice55,
		// the same value slice184 has just received.
		state.slice71 = state.slice160 & ~state.slice55;
		state.slice156 = state.slice25 & state.slice55;
		state.slice97 = state.slice55 & ~state.slice25;
		state.slice98 = state.slice60 & state.slice98;
		state.slice98 = state.slice125 ^ state.slice98;
		state.slice170 = state.slice98 ^ state.slice170;
		state.slice170 = state.slice143 | state.slice170;
		state.slice129 = state.slice60 & ~state.slice129;
		state.slice129 = state.slice135 ^ state.slice129;
		state.slice129 = state.slice44 & state.slice129;
		state.slice129 = state.slice31 ^ state.slice129;
		state.slice170 = state.slice129 ^ state.slice170;
		state.slice65 = state.slice170 ^ state.slice65;
		state.slice104 = state.slice65 & ~state.slice104;
		state.slice185 = state.slice60 & state.slice185;
		state.slice185 = state.slice53 ^ state.slice185;
		state.slice185 = state.slice44 & state.slice185;
		state.slice185 = state.slice128 ^ state.slice185;
		state.slice161 = state.slice60 & ~state.slice161;
		state.slice161 = state.slice137 ^ state.slice161;
		state.slice92 = state.slice60 & ~state.slice92;
		state.slice92 = state.slice88 ^ state.slice92;
		state.slice92 = state.slice44 & ~state.slice92;
		state.slice92 = state.slice161 ^ state.slice92;
		// Masks with slice143's entry value. slice143 is first reassigned further down, and from
		// then on its reads see the new value.
		state.slice92 = state.slice92 & ~state.slice143;
		state.slice92 = state.slice185 ^ state.slice92;
		state.slice180 = state.slice92 ^ state.slice180;
		// slice92 is recycled once its value has been folded into slice180. This OR sits unchanged
		// until it is XORed with slice166 much further down.
		state.slice92 = state.slice180 | state.slice153;
		state.slice21 = state.slice21 & ~state.slice60;
		state.slice21 = state.slice157 ^ state.slice21;
		state.slice45 = state.slice21 ^ state.slice45;
		state.slice163 = state.slice45 ^ state.slice163;
		state.slice39 = state.slice163 ^ state.slice39;
		// slice18 here still holds the masked value set above. slice136, read in the next
		// statement, still has its entry value, because it is reassigned only later.
		state.slice37 = state.slice37 & ~state.slice18;
		state.slice37 = state.slice136 & ~state.slice37;
		state.slice37 = state.slice150 ^ state.slice37;
		state.slice147 = state.slice37 ^ state.slice147;
		// First fold into slice56. Roughly the next 250 statements read this value, mostly as a
		// mask on other fields. It is folded again much later.
		state.slice56 = state.slice147 ^ state.slice56;
		// With the two statements that follow, this computes t = slice61 ^ (slice56 & ~slice85).
		// slice37 then receives t & ~slice73, and slice147 receives slice73 | t.
		state.slice147 = state.slice56 & ~state.slice85;
		state.slice147 = state.slice61 ^ state.slice147;
		state.slice37 = state.slice147 & ~state.slice73;
		state.slice147 = state.slice73 | state.slice147;
		state.slice150 = state.slice176 ^ state.slice56;
		state.slice163 = state.slice150 & ~state.slice73;
		state.slice130 = state.slice150 ^ state.slice130;
		state.slice45 = state.slice144 ^ state.slice56;
		state.slice45 = state.slice45 & ~state.slice73;
		// slice56 & slice183 and slice56 & ~slice183 are recomputed several times below, because
		// each target field is recycled before the next use.
		state.slice21 = state.slice56 & state.slice183;
		state.slice21 = state.slice61 ^ state.slice21;
		state.slice107 = state.slice107 | state.slice56;
		state.slice107 = state.slice35 ^ state.slice107;
		state.slice162 = state.slice56 | state.slice162;
		state.slice162 = state.slice123 ^ state.slice162;
		state.slice162 = state.slice151 | state.slice162;
		state.slice123 = state.slice76 ^ state.slice56;
		state.slice119 = state.slice123 ^ state.slice119;
		state.slice123 = state.slice56 & ~state.slice183;
		state.slice123 = state.slice176 ^ state.slice123;
		state.slice109 = state.slice109 | state.slice56;
		state.slice109 = state.slice115 ^ state.slice109;
		state.slice35 = state.slice87 | state.slice56;
		state.slice35 = state.slice151 | state.slice35;
		state.slice157 = state.slice56 & state.slice61;
		state.slice185 = state.slice157 & ~state.slice73;
		state.slice161 = state.slice56 & state.slice48;
		state.slice161 = state.slice48 ^ state.slice161;
		state.slice163 = state.slice161 ^ state.slice163;
		state.slice161 = state.slice56 & ~state.slice110;
		state.slice161 = state.slice61 ^ state.slice161;
		state.slice37 = state.slice161 ^ state.slice37;
		state.slice37 = state.slice95 | state.slice37;
		state.slice165 = state.slice56 & state.slice165;
		state.slice165 = state.slice145 ^ state.slice165;
		state.slice161 = state.slice152 & ~state.slice56;
		state.slice161 = state.slice111 ^ state.slice161;
		state.slice161 = state.slice161 & ~state.slice151;
		state.slice161 = state.slice132 ^ state.slice161;
		state.slice161 = state.slice75 & ~state.slice161;
		state.slice161 = state.slice119 ^ state.slice161;
		state.slice131 = state.slice161 ^ state.slice131;
		// Recomputes slice56 & slice48, because slice161 was overwritten in the meantime, and then
		// removes the slice73 bits.
		state.slice161 = state.slice56 & state.slice48;
		state.slice161 = state.slice161 & ~state.slice73;
		state.slice119 = state.slice56 & ~state.slice48;
		state.slice119 = state.slice61 ^ state.slice119;
		state.slice119 = state.slice119 & ~state.slice73;
		state.slice119 = state.slice123 ^ state.slice119;
		state.slice119 = state.slice119 & ~state.slice95;
		state.slice119 = state.slice21 ^ state.slice119;
		// This ORs in slice64, which has no earlier or later assignment in this method.
		state.slice119 = state.slice64 | state.slice119;
		state.slice21 = state.slice56 & state.slice145;
		state.slice35 = state.slice21 ^ state.slice35;
		state.slice35 = state.slice75 & state.slice35;
		state.slice21 = state.slice56 & ~state.slice183;
		state.slice21 = state.slice158 ^ state.slice21;
		state.slice123 = state.slice73 | state.slice21;
		state.slice161 = state.slice21 ^ state.slice161;
		state.slice169 = state.slice169 | state.slice56;
		state.slice169 = state.slice106 ^ state.slice169;
		state.slice169 = state.slice169 & ~state.slice151;
		state.slice169 = state.slice107 ^ state.slice169;
		state.slice107 = state.slice56 & state.slice183;
		state.slice107 = state.slice158 ^ state.slice107;
		state.slice45 = state.slice107 ^ state.slice45;
		state.slice45 = state.slice95 | state.slice45;
		state.slice45 = state.slice163 ^ state.slice45;
		state.slice45 = state.slice45 | state.slice64;
		state.slice163 = state.slice56 & state.slice176;
		state.slice163 = state.slice158 ^ state.slice163;
		state.slice84 = state.slice56 & state.slice84;
		state.slice84 = state.slice89 ^ state.slice84;
		state.slice162 = state.slice84 ^ state.slice162;
		state.slice84 = state.slice56 & ~state.slice158;
		state.slice84 = state.slice176 ^ state.slice84;
		state.slice167 = state.slice84 ^ state.slice167;
		state.slice185 = state.slice84 ^ state.slice185;
		state.slice185 = state.slice185 & ~state.slice95;
		state.slice76 = state.slice76 | state.slice56;
		state.slice76 = state.slice89 ^ state.slice76;
		state.slice76 = state.slice151 | state.slice76;
		state.slice76 = state.slice109 ^ state.slice76;
		state.slice76 = state.slice75 & state.slice76;
		state.slice76 = state.slice162 ^ state.slice76;
		state.slice70 = state.slice76 ^ state.slice70;
		state.slice76 = state.slice56 & state.slice48;
		// Reads slice110's previous value, which the next statement overwrites. This read
		// therefore has to come first.
		state.slice76 = state.slice110 ^ state.slice76;
		state.slice110 = state.slice73 & ~state.slice76;
		state.slice110 = state.slice84 ^ state.slice110;
		state.slice110 = state.slice110 & ~state.slice95;
		state.slice110 = state.slice161 ^ state.slice110;
		state.slice110 = state.slice64 | state.slice110;
		state.slice76 = state.slice73 | state.slice76;
		state.slice76 = state.slice157 ^ state.slice76;
		state.slice76 = state.slice95 | state.slice76;
		state.slice76 = state.slice167 ^ state.slice76;
		state.slice76 = state.slice76 & ~state.slice64;
		state.slice167 = state.slice56 & ~state.slice85;
		state.slice167 = state.slice73 | state.slice167;
		state.slice167 = state.slice163 ^ state.slice167;
		state.slice37 = state.slice167 ^ state.slice37;
		state.slice119 = state.slice37 ^ state.slice119;
		// Folds into slice27. The next statements build combinations of slice27 with slice153 and
		// slice82.
		state.slice27 = state.slice119 ^ state.slice27;
		state.slice119 = state.slice27 ^ state.slice153;
		state.slice37 = state.slice119 & ~state.slice82;
		// slice153 & ~slice27 is stored twice, in slice167 and in slice157, because the two copies
		// are later consumed and overwritten on separate paths.
		state.slice167 = state.slice153 & ~state.slice27;
		state.slice163 = state.slice167 & state.slice82;
		state.slice157 = state.slice153 & ~state.slice27;
		// With the XOR that follows, this gives slice27 & ~slice153. For slice27 = 1 and slice153
		// = 1 the pair gives 1, then 0. For slice153 = 0 it gives 0, then 1.
		state.slice161 = state.slice153 & state.slice27;
		state.slice161 = state.slice27 ^ state.slice161;
		state.slice37 = state.slice161 ^ state.slice37;
		state.slice37 = state.slice108 & ~state.slice37;
		state.slice152 = state.slice56 & ~state.slice152;
		state.slice152 = state.slice145 ^ state.slice152;
		state.slice152 = state.slice151 | state.slice152;
		state.slice152 = state.slice165 ^ state.slice152;
		state.slice152 = state.slice75 & ~state.slice152;
		state.slice152 = state.slice169 ^ state.slice152;
		// Updates slice74. The statements that follow gate many earlier scratch values with it,
		// and slice65 and slice108 act as masks.
		state.slice74 = state.slice152 ^ state.slice74;
		// slice159 still holds slice49 & (slice82 ^ slice57) from near the top, so this narrows it
		// to the bits where slice74 is also set.
		state.slice159 = state.slice159 & state.slice74;
		state.slice159 = state.slice172 ^ state.slice159;
		state.slice159 = state.slice65 & ~state.slice159;
		state.slice198 = state.slice74 | state.slice198;
		state.slice198 = state.slice172 ^ state.slice198;
		state.slice104 = state.slice198 ^ state.slice104;
		state.slice77 = state.slice77 & ~state.slice74;
		state.slice77 = state.slice166 ^ state.slice77;
		state.slice77 = state.slice65 & state.slice77;
		state.slice198 = state.slice199 & state.slice74;
		state.slice198 = state.slice179 ^ state.slice198;
		state.slice159 = state.slice198 ^ state.slice159;
		state.slice159 = state.slice108 & ~state.slice159;
		state.slice159 = state.slice104 ^ state.slice159;
		// Folds into slice105. Its updated value later serves as the AND-NOT mask in the block
		// after the slice42 update.
		state.slice105 = state.slice159 ^ state.slice105;
		state.slice159 = state.slice74 & state.slice166;
		state.slice159 = state.slice82 ^ state.slice159;
		state.slice206 = state.slice74 & ~state.slice206;
		state.slice206 = state.slice26 ^ state.slice206;
		state.slice206 = state.slice65 & ~state.slice206;
		state.slice203 = state.slice203 & state.slice74;
		state.slice203 = state.slice201 ^ state.slice203;
		state.slice203 = state.slice65 & ~state.slice203;
		state.slice203 = state.slice159 ^ state.slice203;
		state.slice159 = state.slice202 & state.slice74;
		state.slice159 = state.slice204 ^ state.slice159;
		state.slice159 = state.slice65 & state.slice159;
		state.slice204 = state.slice74 | state.slice82;
		state.slice204 = state.slice114 ^ state.slice204;
		state.slice201 = state.slice74 & ~state.slice114;
		state.slice201 = state.slice174 ^ state.slice201;
		state.slice201 = state.slice65 & state.slice201;
		state.slice201 = state.slice204 ^ state.slice201;
		state.slice205 = state.slice205 & ~state.slice74;
		state.slice205 = state.slice166 ^ state.slice205;
		state.slice199 = state.slice74 & ~state.slice199;
		state.slice199 = state.slice82 ^ state.slice199;
		state.slice206 = state.slice199 ^ state.slice206;
		state.slice206 = state.slice108 & ~state.slice206;
		state.slice206 = state.slice201 ^ state.slice206;
		// slice75 is read here with its entry value, since it is first reassigned later. XOR is
		// commutative, so the operand order makes no difference.
		state.slice206 = state.slice206 ^ state.slice75;
		state.slice197 = state.slice74 & ~state.slice197;
		state.slice197 = state.slice114 ^ state.slice197;
		state.slice77 = state.slice197 ^ state.slice77;
		state.slice36 = state.slice36 & state.slice74;
		state.slice36 = state.slice66 ^ state.slice36;
		state.slice159 = state.slice36 ^ state.slice159;
		state.slice159 = state.slice108 & ~state.slice159;
		state.slice159 = state.slice203 ^ state.slice159;
		// Folds into slice28, which is not read again in this method.
		state.slice28 = state.slice159 ^ state.slice28;
		state.slice202 = state.slice202 & state.slice74;
		state.slice202 = state.slice200 ^ state.slice202;
		state.slice202 = state.slice65 & ~state.slice202;
		state.slice202 = state.slice205 ^ state.slice202;
		state.slice202 = state.slice108 & state.slice202;
		state.slice202 = state.slice77 ^ state.slice202;
		// First write to slice143. The earlier masks by slice143 saw its entry value, and the
		// later ones see this folded value.
		state.slice143 = state.slice202 ^ state.slice143;
		state.slice115 = state.slice56 & ~state.slice115;
		state.slice115 = state.slice87 ^ state.slice115;
		state.slice115 = state.slice115 & ~state.slice151;
		state.slice87 = state.slice56 & ~state.slice48;
		state.slice87 = state.slice158 ^ state.slice87;
		state.slice87 = state.slice87 & state.slice73;
		state.slice87 = state.slice150 ^ state.slice87;
		state.slice150 = state.slice56 & ~state.slice183;
		state.slice150 = state.slice144 ^ state.slice150;
		state.slice123 = state.slice150 ^ state.slice123;
		state.slice185 = state.slice123 ^ state.slice185;
		state.slice76 = state.slice185 ^ state.slice76;
		// Folds into slice148. The early masking of slice18 used the entry value, and the later
		// AND masks see this one.
		state.slice148 = state.slice76 ^ state.slice148;
		state.slice144 = state.slice56 & state.slice144;
		state.slice144 = state.slice48 ^ state.slice144;
		state.slice144 = state.slice73 | state.slice144;
		state.slice144 = state.slice21 ^ state.slice144;
		state.slice144 = state.slice144 & ~state.slice95;
		state.slice144 = state.slice87 ^ state.slice144;
		state.slice110 = state.slice144 ^ state.slice110;
		// Folds into slice140. The next two statements derive slice140 | slice51 and slice173 &
		// ~slice140 from the new value.
		state.slice140 = state.slice110 ^ state.slice140;
		state.slice110 = state.slice140 | state.slice51;
		state.slice144 = state.slice173 & ~state.slice140;
		state.slice85 = state.slice56 & ~state.slice85;
		state.slice85 = state.slice146 ^ state.slice85;
		state.slice147 = state.slice85 ^ state.slice147;
		state.slice147 = state.slice95 | state.slice147;
		state.slice147 = state.slice130 ^ state.slice147;
		state.slice45 = state.slice147 ^ state.slice45;
		// Updates slice80. The block below tabulates its combinations with slice25, slice55,
		// slice49, slice33 and the slice25/slice55 results computed earlier.
		state.slice80 = state.slice45 ^ state.slice80;
		state.slice45 = state.slice80 & ~state.slice25;
		state.slice147 = state.slice80 & state.slice25;
		state.slice147 = state.slice55 ^ state.slice147;
		state.slice130 = state.slice80 & state.slice156;
		state.slice85 = state.slice80 & state.slice25;
		state.slice85 = state.slice160 ^ state.slice85;
		state.slice146 = state.slice49 & ~state.slice80;
		state.slice87 = state.slice80 & ~state.slice33;
		state.slice21 = state.slice80 & state.slice97;
		state.slice21 = state.slice156 ^ state.slice21;
		state.slice76 = state.slice80 & ~state.slice25;
		state.slice76 = state.slice156 ^ state.slice76;
		state.slice185 = state.slice80 & ~state.slice55;
		state.slice185 = state.slice160 ^ state.slice185;
		state.slice123 = state.slice71 ^ state.slice80;
		// For slice80 = 1 and slice49 = 1, this chain gives slice150 = 1, slice158 = slice150 &
		// ~slice49 = 0, slice205 = 1 and slice200 = slice49 & ~slice205 = 0. So slice158 is
		// slice80 & ~slice49, and slice200 is slice49 & ~slice80.
		state.slice150 = state.slice80 | state.slice49;
		state.slice158 = state.slice150 & ~state.slice49;
		state.slice202 = state.slice33 | state.slice150;
		state.slice77 = state.slice150 & ~state.slice33;
		state.slice205 = state.slice80 & state.slice49;
		state.slice200 = state.slice49 & ~state.slice205;
		state.slice159 = state.slice200 & ~state.slice33;
		state.slice203 = state.slice33 | state.slice200;
		state.slice36 = state.slice160 ^ state.slice80;
		state.slice66 = state.slice80 & state.slice25;
		state.slice197 = state.slice80 ^ state.slice49;
		state.slice114 = state.slice80 & ~state.slice156;
		state.slice114 = state.slice25 ^ state.slice114;
		state.slice71 = state.slice80 & ~state.slice71;
		state.slice71 = state.slice55 ^ state.slice71;
		state.slice201 = state.slice80 & state.slice97;
		state.slice201 = state.slice25 ^ state.slice201;
		// With the next statement, slice199 becomes slice80 & ~slice49 & ~slice33. A bit survives
		// only where slice80 is set and the other two are clear.
		state.slice199 = state.slice80 & ~state.slice49;
		state.slice199 = state.slice199 & ~state.slice33;
		state.slice166 = state.slice80 & state.slice184;
		state.slice166 = state.slice156 ^ state.slice166;
		state.slice204 = state.slice80 & state.slice25;
		state.slice204 = state.slice156 ^ state.slice204;
		// slice156 held slice25 & slice55 until the statement just above, its last read, so the
		// field can now be recycled.
		state.slice156 = state.slice56 & ~state.slice48;
		state.slice156 = state.slice132 ^ state.slice156;
		state.slice115 = state.slice156 ^ state.slice115;
		state.slice35 = state.slice115 ^ state.slice35;
		// Folds into slice47. The block below uses slice47 as an AND-NOT mask and also masks by
		// slice72 and slice63.
		state.slice47 = state.slice35 ^ state.slice47;
		state.slice35 = state.slice47 & ~state.slice25;
		state.slice35 = state.slice147 ^ state.slice35;
		state.slice201 = state.slice201 & ~state.slice47;
		state.slice201 = state.slice36 ^ state.slice201;
		state.slice36 = state.slice130 & ~state.slice47;
		state.slice36 = state.slice55 ^ state.slice36;
		state.slice36 = state.slice36 & ~state.slice72;
		state.slice166 = state.slice166 & ~state.slice47;
		state.slice166 = state.slice66 ^ state.slice166;
		state.slice160 = state.slice160 | state.slice47;
		state.slice160 = state.slice85 ^ state.slice160;
		state.slice160 = state.slice160 & ~state.slice72;
		state.slice85 = state.slice204 & ~state.slice47;
		state.slice85 = state.slice97 ^ state.slice85;
		state.slice85 = state.slice85 & ~state.slice72;
		state.slice97 = state.slice184 & ~state.slice47;
		state.slice97 = state.slice204 ^ state.slice97;
		state.slice97 = state.slice97 & ~state.slice72;
		state.slice97 = state.slice166 ^ state.slice97;
		state.slice97 = state.slice63 & ~state.slice97;
		state.slice166 = state.slice47 & ~state.slice25;
		state.slice166 = state.slice184 ^ state.slice166;
		state.slice184 = state.slice21 & ~state.slice47;
		state.slice184 = state.slice71 ^ state.slice184;
		state.slice85 = state.slice184 ^ state.slice85;
		state.slice85 = state.slice63 & ~state.slice85;
		state.slice184 = state.slice39 & ~state.slice47;
		state.slice71 = state.slice47 | state.slice123;
		state.slice71 = state.slice71 & ~state.slice72;
		state.slice185 = state.slice185 | state.slice47;
		state.slice185 = state.slice76 ^ state.slice185;
		state.slice185 = state.slice72 | state.slice185;
		state.slice185 = state.slice35 ^ state.slice185;
		state.slice97 = state.slice185 ^ state.slice97;
		// Folds into slice20, which is not read again here.
		state.slice20 = state.slice97 ^ state.slice20;
		state.slice97 = state.slice47 & state.slice45;
		state.slice97 = state.slice97 & ~state.slice72;
		state.slice97 = state.slice166 ^ state.slice97;
		state.slice97 = state.slice63 & ~state.slice97;
		state.slice166 = state.slice114 & ~state.slice47;
		state.slice166 = state.slice147 ^ state.slice166;
		state.slice71 = state.slice166 ^ state.slice71;
		state.slice85 = state.slice71 ^ state.slice85;
		// Folds into slice178. It is later paired with slice50 to build a set of two-input
		// functions.
		state.slice178 = state.slice85 ^ state.slice178;
		state.slice130 = state.slice47 & ~state.slice130;
		state.slice130 = state.slice114 ^ state.slice130;
		state.slice36 = state.slice130 ^ state.slice36;
		state.slice123 = state.slice47 & ~state.slice123;
		state.slice123 = state.slice147 ^ state.slice123;
		state.slice160 = state.slice123 ^ state.slice160;
		state.slice160 = state.slice63 & ~state.slice160;
		state.slice160 = state.slice36 ^ state.slice160;
		state.slice22 = state.slice160 ^ state.slice22;
		state.slice45 = state.slice47 & state.slice45;
		state.slice45 = state.slice21 ^ state.slice45;
		state.slice45 = state.slice72 | state.slice45;
		state.slice45 = state.slice201 ^ state.slice45;
		state.slice97 = state.slice45 ^ state.slice97;
		// Updates slice40. Paired with slice206, the next statements give OR, XOR and both
		// AND-NOTs. slice21 reduces to slice206 | slice40, and slice36 to slice40 & slice206. For
		// slice206 = 1 and slice40 = 0: slice97 = 1, slice45 = 1, slice201 = 1, slice160 = 0 and
		// slice123 = 0.
		state.slice40 = state.slice97 ^ state.slice40;
		state.slice97 = state.slice206 | state.slice40;
		state.slice45 = state.slice206 ^ state.slice40;
		state.slice201 = state.slice206 & ~state.slice40;
		state.slice21 = state.slice201 | state.slice40;
		state.slice160 = state.slice40 & ~state.slice206;
		state.slice36 = state.slice40 & ~state.slice160;
		state.slice123 = state.slice40 & state.slice206;
		state.slice90 = state.slice18 ^ state.slice90;
		state.slice133 = state.slice90 ^ state.slice133;
		state.slice133 = state.slice136 & ~state.slice133;
		state.slice133 = state.slice113 ^ state.slice133;
		state.slice121 = state.slice133 ^ state.slice121;
		// Folds into slice62. That value stays unchanged until slice62 is recycled in the slice134
		// block much later.
		state.slice62 = state.slice121 ^ state.slice62;
		state.slice121 = state.slice62 & ~state.slice151;
		state.slice133 = state.slice121 & ~state.slice141;
		state.slice121 = state.slice121 & ~state.slice141;
		// With the next two statements, slice90 becomes slice141 & ~(slice151 | slice62). For
		// slice141 = 1, slice151 = 0 and slice62 = 0 the result is 1. For slice62 = 1 it is 0.
		state.slice113 = state.slice151 | state.slice62;
		state.slice90 = state.slice141 | state.slice113;
		state.slice90 = state.slice113 ^ state.slice90;
		state.slice101 = state.slice90 ^ state.slice101;
		state.slice101 = state.slice54 | state.slice101;
		// slice113 is slice151 | slice62, so removing slice151 leaves slice62 & ~slice151, which
		// is then ORed with slice141.
		state.slice90 = state.slice113 & ~state.slice151;
		state.slice90 = state.slice141 | state.slice90;
		state.slice121 = state.slice113 ^ state.slice121;
		state.slice121 = state.slice75 & ~state.slice121;
		state.slice121 = state.slice151 ^ state.slice121;
		state.slice181 = state.slice121 ^ state.slice181;
		state.slice181 = state.slice127 | state.slice181;
		state.slice121 = state.slice151 & ~state.slice62;
		state.slice118 = state.slice121 ^ state.slice118;
		state.slice118 = state.slice75 & state.slice118;
		state.slice101 = state.slice118 ^ state.slice101;
		state.slice101 = state.slice101 & ~state.slice127;
		state.slice118 = state.slice121 & ~state.slice141;
		state.slice118 = state.slice118 & ~state.slice75;
		state.slice118 = state.slice54 | state.slice118;
		state.slice121 = state.slice121 & ~state.slice141;
		state.slice121 = state.slice113 ^ state.slice121;
		state.slice120 = state.slice121 ^ state.slice120;
		state.slice120 = state.slice54 | state.slice120;
		// slice121 now holds slice62 ^ slice151 and keeps it until it is read during the first
		// write to slice141, far below.
		state.slice121 = state.slice62 ^ state.slice151;
		// slice18 is recycled here. Its earlier masked value has already been read by every
		// consumer above.
		state.slice18 = state.slice141 | state.slice121;
		state.slice18 = state.slice113 ^ state.slice18;
		state.slice147 = state.slice75 & ~state.slice18;
		state.slice133 = state.slice121 ^ state.slice133;
		state.slice133 = state.slice75 | state.slice133;
		state.slice130 = state.slice62 & state.slice151;
		state.slice91 = state.slice130 ^ state.slice91;
		state.slice91 = state.slice54 | state.slice91;
		state.slice114 = state.slice130 & ~state.slice141;
		state.slice114 = state.slice113 ^ state.slice114;
		state.slice114 = state.slice54 | state.slice114;
		// slice130 holds slice62 & slice151, so this pair gives slice141 & ~slice130. For slice141
		// = 1 and slice130 = 1 the steps give 1, then 0.
		state.slice85 = state.slice141 | state.slice130;
		state.slice85 = state.slice130 ^ state.slice85;
		state.slice182 = state.slice85 ^ state.slice182;
		state.slice182 = state.slice54 | state.slice182;
		state.slice85 = state.slice130 & state.slice75;
		state.slice71 = state.slice141 | state.slice130;
		state.slice71 = state.slice121 ^ state.slice71;
		state.slice85 = state.slice71 ^ state.slice85;
		state.slice118 = state.slice85 ^ state.slice118;
		state.slice85 = state.slice151 & ~state.slice130;
		state.slice71 = state.slice141 | state.slice85;
		state.slice71 = state.slice75 & ~state.slice71;
		state.slice166 = state.slice141 | state.slice85;
		state.slice166 = state.slice113 ^ state.slice166;
		state.slice71 = state.slice166 ^ state.slice71;
		state.slice114 = state.slice71 ^ state.slice114;
		state.slice114 = state.slice114 & ~state.slice127;
		state.slice90 = state.slice85 ^ state.slice90;
		state.slice175 = state.slice90 ^ state.slice175;
		state.slice91 = state.slice175 ^ state.slice91;
		state.slice181 = state.slice91 ^ state.slice181;
		// Folds into slice41. The statements that follow combine it with slice80, slice150,
		// slice205 and slice197, all set in the slice80 block.
		state.slice41 = state.slice181 ^ state.slice41;
		state.slice181 = state.slice158 ^ state.slice41;
		state.slice91 = state.slice33 | state.slice181;
		// With the next XOR, this yields slice181 & ~slice33 before the slice25 mask is applied.
		state.slice175 = state.slice181 & state.slice33;
		state.slice175 = state.slice181 ^ state.slice175;
		state.slice175 = state.slice25 & ~state.slice175;
		state.slice181 = state.slice41 & ~state.slice205;
		state.slice181 = state.slice150 ^ state.slice181;
		state.slice87 = state.slice181 ^ state.slice87;
		state.slice87 = state.slice25 & ~state.slice87;
		state.slice85 = state.slice41 & state.slice197;
		state.slice85 = state.slice150 ^ state.slice85;
		state.slice85 = state.slice33 | state.slice85;
		state.slice71 = state.slice41 & ~state.slice150;
		state.slice71 = state.slice146 ^ state.slice71;
		state.slice91 = state.slice71 ^ state.slice91;
		state.slice91 = state.slice25 & ~state.slice91;
		state.slice71 = state.slice41 & state.slice80;
		state.slice85 = state.slice71 ^ state.slice85;
		state.slice91 = state.slice85 ^ state.slice91;
		state.slice91 = state.slice57 & state.slice91;
		state.slice85 = state.slice41 & ~state.slice205;
		state.slice85 = state.slice146 ^ state.slice85;
		state.slice199 = state.slice85 ^ state.slice199;
		state.slice87 = state.slice199 ^ state.slice87;
		state.slice87 = state.slice57 & state.slice87;
		state.slice199 = state.slice41 & state.slice80;
		state.slice199 = state.slice49 ^ state.slice199;
		state.slice159 = state.slice199 ^ state.slice159;
		state.slice159 = state.slice25 & state.slice159;
		state.slice199 = state.slice41 & ~state.slice150;
		state.slice199 = state.slice158 ^ state.slice199;
		state.slice159 = state.slice199 ^ state.slice159;
		state.slice159 = state.slice57 & ~state.slice159;
		state.slice197 = state.slice41 & ~state.slice197;
		state.slice197 = state.slice205 ^ state.slice197;
		state.slice77 = state.slice197 ^ state.slice77;
		state.slice197 = state.slice41 & state.slice150;
		state.slice197 = state.slice200 ^ state.slice197;
		state.slice203 = state.slice197 ^ state.slice203;
		state.slice203 = state.slice25 & state.slice203;
		// slice102 still holds slice33 | slice49, set right after slice49's update near the top,
		// because nothing has written it since.
		state.slice102 = state.slice197 ^ state.slice102;
		state.slice100 = state.slice102 ^ state.slice100;
		state.slice159 = state.slice100 ^ state.slice159;
		// slice141 still has its entry value, so this XOR and every earlier slice141 mask use the
		// original bits.
		state.slice159 = state.slice159 ^ state.slice141;
		// With the next statement this gives slice80 & ~slice41. For slice80 = 1 and slice41 = 0
		// the pair gives 0, then 1.
		state.slice100 = state.slice41 & state.slice80;
		state.slice100 = state.slice80 ^ state.slice100;
		state.slice100 = state.slice100 & state.slice33;
		state.slice100 = state.slice25 & ~state.slice100;
		state.slice100 = state.slice77 ^ state.slice100;
		state.slice77 = state.slice41 & ~state.slice150;
		state.slice77 = state.slice150 ^ state.slice77;
		state.slice202 = state.slice77 ^ state.slice202;
		state.slice202 = state.slice25 & state.slice202;
		state.slice202 = state.slice57 & ~state.slice202;
		state.slice202 = state.slice100 ^ state.slice202;
		// Updates slice50. The statements that follow compute functions of slice50 and slice178:
		// slice50 & ~slice178 three times, then slice178 & ~slice50 and slice178 | slice50.
		state.slice50 = state.slice202 ^ state.slice50;
		state.slice202 = state.slice50 & ~state.slice178;
		state.slice100 = state.slice50 & ~state.slice178;
		state.slice77 = state.slice50 & ~state.slice178;
		state.slice150 = state.slice178 | state.slice50;
		state.slice150 = state.slice50 ^ state.slice150;
		state.slice102 = state.slice178 | state.slice50;
		state.slice197 = state.slice41 & ~state.slice80;
		state.slice197 = state.slice158 ^ state.slice197;
		state.slice158 = state.slice197 ^ state.slice33;
		state.slice203 = state.slice158 ^ state.slice203;
		state.slice87 = state.slice203 ^ state.slice87;
		// Updates slice69. The next block tabulates it with slice22: slice205 reduces to slice22 &
		// slice69, and slice85 to slice22 | slice69. For slice22 = 1 and slice69 = 0, slice200 = 1
		// and slice205 = 0.
		state.slice69 = state.slice87 ^ state.slice69;
		state.slice87 = state.slice22 | state.slice69;
		state.slice203 = state.slice69 & state.slice22;
		state.slice158 = state.slice69 ^ state.slice22;
		state.slice200 = state.slice22 & ~state.slice69;
		state.slice205 = state.slice22 & ~state.slice200;
		state.slice199 = state.slice69 & ~state.slice22;
		state.slice85 = state.slice22 | state.slice199;
		state.slice197 = state.slice33 | state.slice197;
		state.slice197 = state.slice181 ^ state.slice197;
		state.slice175 = state.slice197 ^ state.slice175;
		state.slice91 = state.slice175 ^ state.slice91;
		// Folds into slice73. Every earlier mask by slice73 used the entry value.
		state.slice73 = state.slice91 ^ state.slice73;
		state.slice90 = state.slice75 | state.slice90;
		state.slice90 = state.slice18 ^ state.slice90;
		state.slice90 = state.slice90 & ~state.slice54;
		state.slice130 = state.slice75 | state.slice130;
		state.slice182 = state.slice130 ^ state.slice182;
		state.slice182 = state.slice127 | state.slice182;
		state.slice182 = state.slice118 ^ state.slice182;
		// First write to slice136. Its earlier reads saw the entry value. The large block that
		// follows derives from the new value together with slice153, slice29, slice180 and
		// slice59.
		state.slice136 = state.slice182 ^ state.slice136;
		state.slice182 = state.slice136 & ~state.slice153;
		state.slice118 = state.slice182 & ~state.slice29;
		state.slice118 = state.slice136 ^ state.slice118;
		state.slice130 = state.slice180 | state.slice118;
		state.slice130 = state.slice136 ^ state.slice130;
		state.slice130 = state.slice59 | state.slice130;
		state.slice75 = state.slice182 & ~state.slice180;
		state.slice18 = state.slice182 & ~state.slice180;
		// Reads the old slice177 before replacing it. slice177 is recycled again a few statements
		// later.
		state.slice177 = state.slice136 & ~state.slice177;
		state.slice177 = state.slice19 ^ state.slice177;
		state.slice19 = state.slice148 & state.slice177;
		state.slice91 = state.slice136 | state.slice86;
		state.slice91 = state.slice91 & ~state.slice148;
		state.slice91 = state.slice177 ^ state.slice91;
		state.slice177 = state.slice153 & ~state.slice136;
		state.slice175 = state.slice177 & ~state.slice29;
		state.slice197 = state.slice175 & ~state.slice180;
		state.slice175 = state.slice180 | state.slice175;
		state.slice149 = state.slice136 | state.slice149;
		state.slice149 = state.slice83 ^ state.slice149;
		state.slice19 = state.slice149 ^ state.slice19;
		state.slice149 = state.slice153 | state.slice136;
		state.slice181 = state.slice29 | state.slice149;
		state.slice146 = state.slice180 | state.slice149;
		state.slice146 = state.slice149 ^ state.slice146;
		state.slice71 = state.slice149 & ~state.slice29;
		state.slice71 = state.slice153 ^ state.slice71;
		state.slice18 = state.slice71 ^ state.slice18;
		state.slice18 = state.slice59 | state.slice18;
		// Recomputes slice149 & ~slice29, because the XOR with slice153 above has already
		// overwritten the earlier copy in slice71.
		state.slice71 = state.slice149 & ~state.slice29;
		state.slice166 = state.slice149 & ~state.slice29;
		state.slice113 = state.slice149 & ~state.slice136;
		state.slice185 = state.slice29 | state.slice113;
		state.slice185 = state.slice182 ^ state.slice185;
		state.slice35 = state.slice149 & ~state.slice29;
		state.slice35 = state.slice180 | state.slice35;
		state.slice187 = state.slice136 & state.slice187;
		state.slice187 = state.slice148 & ~state.slice187;
		// slice76 is recycled as slice153 & slice136 and is read by several of the following
		// derivations.
		state.slice76 = state.slice153 & state.slice136;
		state.slice204 = state.slice76 & ~state.slice29;
		state.slice204 = state.slice136 ^ state.slice204;
		// This has to precede the next statement, which overwrites slice204. slice66 receives
		// slice180 OR the pre-overwrite value.
		state.slice66 = state.slice180 | state.slice204;
		state.slice204 = state.slice204 & state.slice180;
		state.slice204 = state.slice136 ^ state.slice204;
		state.slice204 = state.slice59 | state.slice204;
		state.slice115 = state.slice136 & ~state.slice76;
		state.slice156 = state.slice29 | state.slice115;
		state.slice156 = state.slice149 ^ state.slice156;
		state.slice175 = state.slice156 ^ state.slice175;
		state.slice130 = state.slice175 ^ state.slice130;
		state.slice166 = state.slice115 ^ state.slice166;
		state.slice92 = state.slice166 ^ state.slice92;
		state.slice92 = state.slice92 & ~state.slice59;
		state.slice92 = state.slice146 ^ state.slice92;
		state.slice92 = state.slice131 & ~state.slice92;
		state.slice197 = state.slice76 ^ state.slice197;
		state.slice146 = state.slice76 & ~state.slice29;
		state.slice146 = state.slice177 ^ state.slice146;
		state.slice177 = state.slice29 | state.slice136;
		state.slice177 = state.slice149 ^ state.slice177;
		state.slice177 = state.slice180 & ~state.slice177;
		state.slice177 = state.slice136 ^ state.slice177;
		state.slice177 = state.slice177 & ~state.slice59;
		state.slice24 = state.slice24 & ~state.slice136;
		state.slice93 = state.slice136 & state.slice93;
		state.slice93 = state.slice117 ^ state.slice93;
		state.slice93 = state.slice148 & state.slice93;
		state.slice93 = state.slice195 ^ state.slice93;
		state.slice93 = state.slice180 | state.slice93;
		state.slice93 = state.slice19 ^ state.slice93;
		// Second fold into slice60. Reads above used the value from its first fold, and the
		// statements below see this one.
		state.slice60 = state.slice93 ^ state.slice60;
		state.slice93 = state.slice60 & ~state.slice205;
		state.slice93 = state.slice69 ^ state.slice93;
		state.slice93 = state.slice143 | state.slice93;
		state.slice19 = state.slice60 & ~state.slice199;
		state.slice195 = state.slice153 ^ state.slice136;
		state.slice117 = state.slice195 & ~state.slice29;
		state.slice117 = state.slice76 ^ state.slice117;
		state.slice66 = state.slice117 ^ state.slice66;
		state.slice204 = state.slice66 ^ state.slice204;
		state.slice181 = state.slice195 ^ state.slice181;
		state.slice35 = state.slice181 ^ state.slice35;
		state.slice18 = state.slice35 ^ state.slice18;
		state.slice92 = state.slice18 ^ state.slice92;
		// Updates slice32. The block below pairs it with slice206, slice40, slice45, slice97,
		// slice160, slice201, slice21 and slice123.
		state.slice32 = state.slice92 ^ state.slice32;
		// With the XOR that follows, slice92 becomes slice206 & ~slice32. For slice206 = 1 and
		// slice32 = 1 the pair gives 1, then 0.
		state.slice92 = state.slice32 & state.slice206;
		state.slice92 = state.slice206 ^ state.slice92;
		state.slice18 = state.slice97 ^ state.slice32;
		state.slice35 = state.slice32 & state.slice206;
		state.slice35 = state.slice40 ^ state.slice35;
		state.slice181 = state.slice32 & state.slice160;
		// With the next XOR, slice66 becomes slice206 | slice32, because slice32 & ~slice206 and
		// slice206 never share a set bit.
		state.slice66 = state.slice32 & ~state.slice206;
		state.slice66 = state.slice206 ^ state.slice66;
		state.slice117 = state.slice32 & state.slice40;
		state.slice117 = state.slice160 ^ state.slice117;
		state.slice76 = state.slice32 & state.slice201;
		state.slice76 = state.slice21 ^ state.slice76;
		state.slice21 = state.slice32 & state.slice21;
		state.slice21 = state.slice123 ^ state.slice21;
		state.slice149 = state.slice32 & ~state.slice45;
		state.slice149 = state.slice160 ^ state.slice149;
		state.slice166 = state.slice32 & ~state.slice206;
		state.slice166 = state.slice40 ^ state.slice166;
		state.slice115 = state.slice32 & ~state.slice206;
		state.slice115 = state.slice201 ^ state.slice115;
		// With the next XOR, this gives slice45 & ~slice32.
		state.slice175 = state.slice32 & state.slice45;
		state.slice175 = state.slice45 ^ state.slice175;
		state.slice156 = state.slice32 & ~state.slice97;
		state.slice156 = state.slice123 ^ state.slice156;
		state.slice123 = state.slice32 & state.slice206;
		state.slice123 = state.slice201 ^ state.slice123;
		// slice201's earlier value was last read just above, so the field is recycled here.
		state.slice201 = state.slice195 & ~state.slice29;
		state.slice201 = state.slice182 ^ state.slice201;
		state.slice75 = state.slice201 ^ state.slice75;
		state.slice75 = state.slice75 & ~state.slice59;
		state.slice75 = state.slice131 & ~state.slice75;
		state.slice201 = state.slice180 | state.slice195;
		state.slice201 = state.slice118 ^ state.slice201;
		state.slice201 = state.slice201 & ~state.slice59;
		state.slice201 = state.slice197 ^ state.slice201;
		state.slice201 = state.slice131 & state.slice201;
		state.slice201 = state.slice130 ^ state.slice201;
		state.slice124 = state.slice201 ^ state.slice124;
		state.slice71 = state.slice195 ^ state.slice71;
		state.slice71 = state.slice180 | state.slice71;
		state.slice71 = state.slice185 ^ state.slice71;
		state.slice177 = state.slice71 ^ state.slice177;
		state.slice75 = state.slice177 ^ state.slice75;
		// Folds into slice54. Its earlier OR masks used the entry value.
		state.slice54 = state.slice75 ^ state.slice54;
		state.slice191 = state.slice191 & ~state.slice136;
		state.slice112 = state.slice136 & state.slice112;
		state.slice112 = state.slice148 & state.slice112;
		state.slice138 = state.slice136 & ~state.slice138;
		state.slice138 = state.slice196 ^ state.slice138;
		state.slice138 = state.slice148 & state.slice138;
		state.slice138 = state.slice24 ^ state.slice138;
		state.slice138 = state.slice180 | state.slice138;
		state.slice192 = state.slice136 & state.slice192;
		state.slice192 = state.slice116 ^ state.slice192;
		state.slice192 = state.slice148 & state.slice192;
		state.slice192 = state.slice191 ^ state.slice192;
		state.slice192 = state.slice180 | state.slice192;
		state.slice192 = state.slice91 ^ state.slice192;
		// Second fold into slice56. It is not read after this point in the method.
		state.slice56 = state.slice192 ^ state.slice56;
		state.slice192 = state.slice180 | state.slice136;
		state.slice192 = state.slice146 ^ state.slice192;
		state.slice192 = state.slice59 | state.slice192;
		state.slice193 = state.slice136 & ~state.slice193;
		state.slice193 = state.slice79 ^ state.slice193;
		state.slice79 = state.slice29 | state.slice136;
		state.slice79 = state.slice180 | state.slice79;
		state.slice79 = state.slice113 ^ state.slice79;
		state.slice192 = state.slice79 ^ state.slice192;
		state.slice192 = state.slice131 & ~state.slice192;
		state.slice192 = state.slice204 ^ state.slice192;
		// First write to slice95. The next statements tabulate slice95, slice50 and slice178, and
		// the earlier masks used slice95's entry value.
		state.slice95 = state.slice192 ^ state.slice95;
		// This statement and the three after it leave slice192 = (slice178 | slice50) & ~slice95.
		// For slice95 = 0, slice50 = 1 and slice178 = 0: OR gives 1, OR gives 1, and XOR with 0
		// gives 1. With slice95 = 1 the XOR gives 0.
		state.slice192 = state.slice50 | state.slice95;
		state.slice204 = state.slice178 | state.slice192;
		state.slice192 = state.slice178 | state.slice192;
		state.slice192 = state.slice95 ^ state.slice192;
		state.slice79 = state.slice95 ^ state.slice50;
		state.slice113 = state.slice178 | state.slice79;
		state.slice146 = state.slice79 & ~state.slice178;
		state.slice91 = state.slice79 ^ state.slice178;
		// slice191 becomes slice50 & ~slice95. The next step turns it into slice50 & slice95,
		// which is ORed with slice178 and XORed back with slice191.
		state.slice191 = state.slice50 & ~state.slice95;
		state.slice116 = state.slice50 & ~state.slice191;
		state.slice116 = state.slice178 | state.slice116;
		state.slice116 = state.slice191 ^ state.slice116;
		state.slice202 = state.slice191 ^ state.slice202;
		state.slice146 = state.slice191 ^ state.slice146;
		state.slice24 = state.slice95 & state.slice50;
		state.slice24 = state.slice24 ^ state.slice178;
		// slice196 holds slice95 & ~slice50, so OR-ing slice50 yields slice50 | slice95 in
		// slice75.
		state.slice196 = state.slice95 & ~state.slice50;
		state.slice75 = state.slice50 | state.slice196;
		state.slice113 = state.slice75 ^ state.slice113;
		state.slice75 = state.slice75 & ~state.slice178;
		state.slice75 = state.slice95 ^ state.slice75;
		state.slice177 = state.slice178 | state.slice196;
		state.slice177 = state.slice79 ^ state.slice177;
		state.slice79 = state.slice196 & ~state.slice178;
		state.slice77 = state.slice196 ^ state.slice77;
		state.slice190 = state.slice136 & ~state.slice190;
		state.slice190 = state.slice173 ^ state.slice190;
		state.slice190 = state.slice148 & ~state.slice190;
		state.slice190 = state.slice193 ^ state.slice190;
		state.slice138 = state.slice190 ^ state.slice138;
		// The only write to slice42. The early read near the top saw its entry value, and the
		// block below, masked by slice105, sees this one.
		state.slice42 = state.slice138 ^ state.slice42;
		state.slice192 = state.slice192 & ~state.slice42;
		state.slice192 = state.slice91 ^ state.slice192;
		state.slice138 = state.slice150 & state.slice42;
		state.slice138 = state.slice102 ^ state.slice138;
		state.slice138 = state.slice105 & ~state.slice138;
		state.slice75 = state.slice42 | state.slice75;
		state.slice100 = state.slice42 & ~state.slice100;
		state.slice100 = state.slice113 ^ state.slice100;
		state.slice150 = state.slice150 & state.slice42;
		state.slice150 = state.slice204 ^ state.slice150;
		state.slice138 = state.slice150 ^ state.slice138;
		state.slice150 = state.slice191 & ~state.slice42;
		state.slice150 = state.slice191 ^ state.slice150;
		state.slice150 = state.slice105 & ~state.slice150;
		state.slice150 = state.slice100 ^ state.slice150;
		state.slice177 = state.slice42 & ~state.slice177;
		state.slice177 = state.slice91 ^ state.slice177;
		state.slice102 = state.slice42 & ~state.slice102;
		state.slice102 = state.slice146 ^ state.slice102;
		state.slice102 = state.slice105 & ~state.slice102;
		state.slice102 = state.slice75 ^ state.slice102;
		state.slice191 = state.slice42 & ~state.slice191;
		state.slice191 = state.slice95 ^ state.slice191;
		state.slice191 = state.slice105 & ~state.slice191;
		state.slice191 = state.slice192 ^ state.slice191;
		// Flips slice116 wherever slice42 is set. slice116 held slice178 | (slice50 & slice95),
		// XORed with slice191.
		state.slice116 = state.slice116 ^ state.slice42;
		state.slice192 = state.slice42 & ~state.slice24;
		state.slice192 = state.slice95 ^ state.slice192;
		state.slice192 = state.slice192 & state.slice105;
		state.slice192 = state.slice116 ^ state.slice192;
		state.slice24 = state.slice42 | state.slice24;
		state.slice24 = state.slice91 ^ state.slice24;
		state.slice24 = state.slice105 & ~state.slice24;
		state.slice91 = state.slice50 | state.slice42;
		state.slice77 = state.slice77 & state.slice42;
		state.slice77 = state.slice202 ^ state.slice77;
		state.slice77 = state.slice105 & ~state.slice77;
		state.slice77 = state.slice177 ^ state.slice77;
		state.slice177 = state.slice42 & ~state.slice50;
		state.slice79 = state.slice79 & state.slice42;
		state.slice79 = state.slice50 ^ state.slice79;
		state.slice24 = state.slice79 ^ state.slice24;
		state.slice79 = state.slice42 & ~state.slice50;
		state.slice194 = state.slice136 & state.slice194;
		state.slice194 = state.slice155 ^ state.slice194;
		state.slice112 = state.slice194 ^ state.slice112;
		state.slice112 = state.slice112 & ~state.slice180;
		state.slice83 = state.slice136 & ~state.slice83;
		state.slice83 = state.slice186 ^ state.slice83;
		state.slice187 = state.slice83 ^ state.slice187;
		state.slice112 = state.slice187 ^ state.slice112;
		state.slice112 = state.slice112 ^ state.slice62;
		// First write to slice141. It reads the entry value one last time, then combines the
		// result with slice121, which still holds slice62 ^ slice151.
		state.slice141 = state.slice62 & ~state.slice141;
		state.slice141 = state.slice121 ^ state.slice141;
		state.slice133 = state.slice141 ^ state.slice133;
		state.slice90 = state.slice133 ^ state.slice90;
		state.slice114 = state.slice90 ^ state.slice114;
		// Folds into slice134. The statements below tabulate it with slice27, slice153 and
		// slice82, and mask with slice108 and slice131.
		state.slice134 = state.slice114 ^ state.slice134;
		// slice114 is slice27 & ~slice134, and slice133 below is slice134 & slice27. For slice27 =
		// 1 and slice134 = 0 they are 1 and 0.
		state.slice114 = state.slice27 & ~state.slice134;
		state.slice90 = state.slice153 & state.slice114;
		state.slice133 = state.slice134 & state.slice27;
		state.slice121 = state.slice153 & state.slice133;
		state.slice121 = state.slice114 ^ state.slice121;
		state.slice121 = state.slice82 | state.slice121;
		// With the next two statements, this gives slice82 & slice153 & ~(slice27 | slice134). It
		// is set only where slice27 and slice134 are both clear.
		state.slice114 = state.slice27 | state.slice134;
		state.slice114 = state.slice153 & ~state.slice114;
		state.slice114 = state.slice114 & state.slice82;
		state.slice114 = state.slice119 ^ state.slice114;
		state.slice119 = state.slice134 & ~state.slice27;
		state.slice62 = state.slice153 & state.slice119;
		state.slice62 = state.slice119 ^ state.slice62;
		state.slice62 = state.slice62 & state.slice82;
		state.slice90 = state.slice119 ^ state.slice90;
		state.slice187 = state.slice82 | state.slice90;
		state.slice90 = state.slice90 & state.slice82;
		// slice119 held slice134 & ~slice27, so OR-ing slice27 gives slice27 | slice134.
		state.slice119 = state.slice27 | state.slice119;
		state.slice83 = state.slice153 & state.slice119;
		state.slice83 = state.slice133 ^ state.slice83;
		state.slice90 = state.slice83 ^ state.slice90;
		state.slice119 = state.slice119 ^ state.slice153;
		state.slice119 = state.slice82 & state.slice119;
		state.slice119 = state.slice161 ^ state.slice119;
		state.slice119 = state.slice108 & ~state.slice119;
		state.slice161 = state.slice134 & ~state.slice82;
		state.slice161 = state.slice167 ^ state.slice161;
		state.slice161 = state.slice108 & ~state.slice161;
		state.slice161 = state.slice90 ^ state.slice161;
		state.slice161 = state.slice161 & ~state.slice131;
		state.slice90 = state.slice134 ^ state.slice27;
		state.slice163 = state.slice90 ^ state.slice163;
		state.slice163 = state.slice108 & state.slice163;
		state.slice163 = state.slice114 ^ state.slice163;
		state.slice114 = state.slice153 & ~state.slice90;
		state.slice114 = state.slice27 ^ state.slice114;
		// The same OR is stored in both slice167 and slice114. slice114 is then XORed and masked,
		// while slice167 waits for later use.
		state.slice167 = state.slice82 | state.slice114;
		state.slice114 = state.slice82 | state.slice114;
		state.slice83 = state.slice153 & ~state.slice90;
		state.slice83 = state.slice134 ^ state.slice83;
		state.slice114 = state.slice83 ^ state.slice114;
		state.slice114 = state.slice108 & ~state.slice114;
		state.slice114 = state.slice187 ^ state.slice114;
		state.slice114 = state.slice114 & ~state.slice131;
		state.slice187 = state.slice153 & ~state.slice90;
		state.slice187 = state.slice82 | state.slice187;
		state.slice133 = state.slice153 & ~state.slice134;
		state.slice133 = state.slice90 ^ state.slice133;
		state.slice133 = state.slice133 ^ state.slice82;
		state.slice157 = state.slice134 ^ state.slice157;
		state.slice121 = state.slice157 ^ state.slice121;
		state.slice37 = state.slice121 ^ state.slice37;
		state.slice114 = state.slice37 ^ state.slice114;
		// First write to slice48. The preceding reads saw the entry value. The next statement
		// masks slice35 with the new value.
		state.slice48 = state.slice114 ^ state.slice48;
		state.slice35 = state.slice35 & ~state.slice48;
		state.slice114 = state.slice108 & state.slice157;
		state.slice114 = state.slice133 ^ state.slice114;
		state.slice161 = state.slice114 ^ state.slice161;
		// First write to slice58. The statements below combine it with slice42 and slice50.
		state.slice58 = state.slice161 ^ state.slice58;
		state.slice161 = state.slice58 ^ state.slice42;
		state.slice114 = state.slice50 | state.slice58;
		state.slice114 = state.slice161 ^ state.slice114;
		state.slice133 = state.slice58 & ~state.slice42;
		state.slice37 = state.slice133 & ~state.slice50;
		state.slice121 = state.slice133 & ~state.slice50;
		state.slice186 = state.slice42 | state.slice133;
		state.slice194 = state.slice186 & ~state.slice50;
		state.slice155 = state.slice186 & ~state.slice50;
		state.slice155 = state.slice42 ^ state.slice155;
		state.slice79 = state.slice133 ^ state.slice79;
		state.slice202 = state.slice133 & ~state.slice50;
		state.slice202 = state.slice42 ^ state.slice202;
		state.slice116 = state.slice58 | state.slice42;
		state.slice91 = state.slice116 ^ state.slice91;
		state.slice116 = state.slice58 & ~state.slice50;
		// With the statement after next, slice146 becomes slice42 & ~(slice42 & ~slice58), which
		// is slice42 & slice58.
		state.slice75 = state.slice42 & ~state.slice58;
		state.slice121 = state.slice75 ^ state.slice121;
		state.slice146 = state.slice42 & ~state.slice75;
		state.slice194 = state.slice146 ^ state.slice194;
		state.slice100 = state.slice50 | state.slice146;
		state.slice100 = state.slice75 ^ state.slice100;
		state.slice204 = state.slice75 & ~state.slice50;
		state.slice204 = state.slice186 ^ state.slice204;
		state.slice186 = state.slice75 ^ state.slice50;
		// With the next XOR this gives slice58 & slice50. For slice58 = 1 and slice50 = 0 the pair
		// gives 1, then 0.
		state.slice113 = state.slice58 & ~state.slice50;
		state.slice113 = state.slice58 ^ state.slice113;
		state.slice190 = state.slice58 & state.slice42;
		state.slice190 = state.slice190 & ~state.slice50;
		state.slice190 = state.slice146 ^ state.slice190;
		state.slice167 = state.slice157 ^ state.slice167;
		state.slice167 = state.slice108 & state.slice167;
		state.slice187 = state.slice157 ^ state.slice187;
		state.slice167 = state.slice187 ^ state.slice167;
		state.slice167 = state.slice167 | state.slice131;
		state.slice167 = state.slice163 ^ state.slice167;
		// Folds into slice30, which is not read again here.
		state.slice30 = state.slice167 ^ state.slice30;
		state.slice167 = state.slice153 & state.slice134;
		state.slice167 = state.slice90 ^ state.slice167;
		state.slice90 = state.slice82 & state.slice167;
		state.slice90 = state.slice157 ^ state.slice90;
		state.slice119 = state.slice90 ^ state.slice119;
		state.slice167 = state.slice82 & ~state.slice167;
		state.slice167 = state.slice83 ^ state.slice167;
		state.slice167 = state.slice108 & state.slice167;
		state.slice167 = state.slice62 ^ state.slice167;
		state.slice167 = state.slice131 | state.slice167;
		state.slice167 = state.slice119 ^ state.slice167;
		// First write to slice44. The earlier masks saw its entry value. The final block combines
		// it with slice22, slice60, slice69 and the slice22/slice69 table.
		state.slice44 = state.slice167 ^ state.slice44;
		// With the next XOR, this gives slice22 & ~slice44, which slice60 then masks out. For
		// slice22 = 1 and slice44 = 0 the pair gives 0, then 1.
		state.slice167 = state.slice44 & state.slice22;
		state.slice167 = state.slice22 ^ state.slice167;
		state.slice167 = state.slice60 & ~state.slice167;
		state.slice119 = state.slice44 & state.slice199;
		state.slice119 = state.slice22 ^ state.slice119;
		state.slice62 = state.slice60 & ~state.slice119;
		state.slice119 = state.slice60 & ~state.slice119;
		state.slice83 = state.slice22 ^ state.slice44;
		state.slice83 = state.slice60 & ~state.slice83;
		// slice158 still holds slice69 ^ slice22, so this pair yields (slice69 ^ slice22) &
		// ~slice44.
		state.slice90 = state.slice44 & state.slice158;
		state.slice90 = state.slice158 ^ state.slice90;
		state.slice157 = state.slice60 & ~state.slice44;
		state.slice163 = state.slice44 & state.slice22;
		state.slice163 = state.slice205 ^ state.slice163;
		state.slice163 = state.slice60 & ~state.slice163;
		state.slice187 = state.slice44 & ~state.slice199;
		state.slice187 = state.slice200 ^ state.slice187;
		state.slice157 = state.slice187 ^ state.slice157;
		state.slice167 = state.slice187 ^ state.slice167;
		state.slice167 = state.slice167 & ~state.slice143;
		state.slice187 = state.slice44 & ~state.slice22;
		state.slice187 = state.slice200 ^ state.slice187;
		state.slice187 = state.slice60 & state.slice187;
		state.slice146 = state.slice44 & state.slice200;
		state.slice146 = state.slice200 ^ state.slice146;
		state.slice193 = state.slice44 & ~state.slice200;
		state.slice193 = state.slice69 ^ state.slice193;
		state.slice83 = state.slice193 ^ state.slice83;
		state.slice83 = state.slice83 & ~state.slice143;
		state.slice87 = state.slice44 & ~state.slice87;
		state.slice87 = state.slice87 & ~state.slice60;
		state.slice87 = state.slice143 | state.slice87;
		state.slice87 = state.slice157 ^ state.slice87;
		state.slice157 = state.slice44 & state.slice69;
		state.slice157 = state.slice205 ^ state.slice157;
		state.slice157 = state.slice60 & ~state.slice157;
		state.slice193 = state.slice44 & state.slice22;
		state.slice193 = state.slice60 & ~state.slice193;
		state.slice193 = state.slice90 ^ state.slice193;
		state.slice193 = state.slice193 & ~state.slice143;
		// slice200 is still slice22 & ~slice69, so this gives slice22 ^ (slice44 & slice22 &
		// ~slice69).
		state.slice196 = state.slice44 & ~state.slice200;
		state.slice196 = state.slice22 ^ state.slice196;
		// slice19 still holds slice60 & ~slice199, where slice199 is slice69 & ~slice22.
		state.slice19 = state.slice196 ^ state.slice19;
		// The last statement folds slice19 into the slice93 value built earlier, and it is the
		// final write of the method.
		state.slice93 = state.slice19 ^ state.slice93;
	}
}
