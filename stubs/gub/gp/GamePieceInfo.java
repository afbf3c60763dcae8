/*
 * Stand-in for the host program's piece information: what a plug-in knows of a kind of piece.
 */
package gub.gp;

public interface GamePieceInfo
{
    boolean isLibraryPiece();
}
