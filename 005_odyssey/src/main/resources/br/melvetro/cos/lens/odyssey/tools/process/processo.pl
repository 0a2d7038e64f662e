% Regras da base de conhecimento de processos (tools.process.BaseConhecimento).
%
% Fatos gerados pelo mapeador a partir da arvore do processo raiz:
%   raiz(S)              S e o processo raiz
%   no(D, L, Tipo)       o no lexico L esta no diagrama do processo D; Tipo e processo, decisao,
%                        inicio, fim ou sincronismo
%   semantico(L, S)      S e o elemento semantico do no lexico L
%   fluxo(O, D, Valor)   ligacao de fluxo do no O ao no D, com seu valor (resposta de decisao)
%   papel(S, Papel)      papel envolvido no processo ou decisao S
% Fatos guardados na base:
%   usuario(Login, Papel)  usuario associado a um papel na instanciacao
%   evento(T, E)           evento de execucao no instante T (segundos), E sendo inicio,
%                          finaliza(Ctx, L) ou decide(Ctx, L, Resposta)
% Estado calculado a partir dos eventos (reinicia), por contexto: Ctx e a lista dos nos de
% processo composto desde o diagrama do raiz, [] sendo o proprio diagrama do raiz:
%   iniciado(Ctx, D)  o diagrama do processo D comecou no contexto Ctx
%   ativo(Ctx, L)     processo em execucao ou decisao por tomar
%   concluido(Ctx, L) processo terminado ou decisao tomada
%   sinal(Ctx, L, O)  o fluxo vindo de O ja chegou ao sincronismo L
%   terminado         o processo raiz chegou ao fim

processo(L) :- no(_, L, processo).
decisao(L) :- no(_, L, decisao).

% o processo do no L tem diagrama proprio
composto(L) :- semantico(L, S), no(S, _, _), !.

% refaz o estado aplicando os eventos na ordem em que foram registrados
reinicia :- limpa([]), retractall(terminado), \+ (evento(_, E), \+ aplica(E)).

aplica(inicio) :- raiz(R), !, inicia([], R).
aplica(finaliza(Ctx, L)) :- retract(ativo(Ctx, L)), !, conclui(Ctx, L).
aplica(decide(Ctx, L, R)) :- retract(ativo(Ctx, L)), !, assertz(concluido(Ctx, L)), segue_por(Ctx, L, R).
aplica(_).

% o diagrama do processo D comeca no contexto Ctx por seus nos de inicio
inicia(Ctx, D) :- assertz(iniciado(Ctx, D)), \+ (no(D, I, inicio), \+ segue(Ctx, I)).

% o fluxo sai de L por todas as suas ligacoes
segue(Ctx, L) :- \+ (fluxo(L, D, _), \+ entra(Ctx, L, D)).

% a decisao L segue pelas ligacoes cujo valor e a resposta R
segue_por(Ctx, L, R) :- \+ (fluxo(L, D, R), \+ entra(Ctx, L, D)).

conclui(Ctx, L) :- assertz(concluido(Ctx, L)), segue(Ctx, L).

% o fluxo vindo de O chega ao no L
entra(Ctx, O, L) :- no(_, L, sincronismo), !, sincroniza(Ctx, O, L).
entra(Ctx, _, L) :- no(_, L, fim), !, termina(Ctx).
entra(Ctx, _, L) :- ativo(Ctx, L), !.
entra(Ctx, _, L) :- processo(L), composto(L), !, assertz(ativo(Ctx, L)), semantico(L, S), append(Ctx, [L], Sub), limpa(Sub), inicia(Sub, S).
entra(Ctx, _, L) :- processo(L), !, assertz(ativo(Ctx, L)).
entra(Ctx, _, L) :- decisao(L), !, assertz(ativo(Ctx, L)).
entra(Ctx, _, L) :- segue(Ctx, L).

% o sincronismo L segue quando o fluxo chegou por todas as suas ligacoes de entrada
sincroniza(Ctx, O, L) :- (sinal(Ctx, L, O) -> true ; assertz(sinal(Ctx, L, O))), \+ (fluxo(X, L, _), \+ sinal(Ctx, L, X)), !, retractall(sinal(Ctx, L, _)), segue(Ctx, L).
sincroniza(_, _, _).

% o fim do diagrama do contexto Ctx encerra o que ainda executa nele e conclui seu processo
termina([]) :- !, encerra([]), assertz(terminado).
termina(Ctx) :- append(Pai, [L], Ctx), retract(ativo(Pai, L)), !, encerra(Ctx), conclui(Pai, L).
termina(_).

% retira as execucoes pendentes do contexto Ctx e dos contextos abaixo dele
encerra(Ctx) :- findall(ativo(C, L), (ativo(C, L), append(Ctx, _, C)), As), findall(sinal(C, L, O), (sinal(C, L, O), append(Ctx, _, C)), Ss), retira(As), retira(Ss).

% retira todo o estado do contexto Ctx e dos contextos abaixo dele
limpa(Ctx) :- encerra(Ctx), findall(concluido(C, L), (concluido(C, L), append(Ctx, _, C)), Cs), findall(iniciado(C, D), (iniciado(C, D), append(Ctx, _, C)), Is), retira(Cs), retira(Is).

retira([]).
retira([F|Fs]) :- (retract(F) -> true ; true), retira(Fs).

% estado do no L no contexto Ctx
estado(Ctx, L, executando) :- ativo(Ctx, L), processo(L), !.
estado(Ctx, L, pendente) :- ativo(Ctx, L), !.
estado(Ctx, L, concluido) :- concluido(Ctx, L), !.
estado(_, _, aguardando).

% estados do no L vistos pelo caminho de diagramas Cam: o do contexto Cam quando ele contem o no;
% senao os de todos os contextos em que o diagrama do no comecou
estado_em(Cam, L, E) :- no(D, L, _), iniciado(Cam, D), !, estado(Cam, L, E).
estado_em(_, L, E) :- no(D, L, _), iniciado(Ctx, D), estado(Ctx, L, E).

% nos lexicos de um elemento, dado por seu no lexico ou por seu elemento semantico
lexico(E, L) :- no(_, E, _), !, L = E.
lexico(E, L) :- semantico(L, E).

% cores do elemento E, uma por estado em que ele esta: Cores e uma lista de cor(R, G, B)
cores_elemento(E, Cam, Cores) :- findall(Est, (lexico(E, L), estado_em(Cam, L, Est)), Todos), sort(Todos, Ests), (Ests = [] -> Lista = [aguardando] ; Lista = Ests), findall(cor(R, G, B), (member(Est, Lista), cor(Est, R, G, B)), Cores).

cor(aguardando, 230, 230, 230).
cor(concluido, 135, 170, 235).
cor(executando, 120, 210, 120).
cor(pendente, 250, 200, 80).

% o usuario U responde pelo no L: tem um de seus papeis, ou o elemento nao tem papel
responsavel(U, L) :- semantico(L, S), papel(S, P), usuario(U, P), !.
responsavel(_, L) :- semantico(L, S), \+ papel(S, _).

% processo primitivo em execucao no contexto Ctx pelo qual o usuario U responde
tarefa(U, Ctx, L) :- ativo(Ctx, L), processo(L), \+ composto(L), responsavel(U, L).

% decisao por tomar no contexto Ctx pela qual o usuario U responde
decisao_pendente(U, Ctx, L) :- ativo(Ctx, L), decisao(L), responsavel(U, L).

% respostas possiveis da decisao L: os valores de suas ligacoes de saida
respostas(L, Rs) :- findall(R, fluxo(L, _, R), Todas), sort(Todas, Rs).
